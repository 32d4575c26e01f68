/*
 * Gives typed access to the views of helps_co_dinh_layout. The inflate overloads create the view
 * tree from R.layout.helps_co_dinh_layout and pass its root to bind. Bind looks up each required
 * id in turn and constructs the object only when all of them are present. Because the constructor
 * is private and reached only from bind, every field of an instance refers to a real view. The
 * fields are final and exposed directly for callers to read.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.widgets.ExpandablePanel;
import com.ralrivo.myvinaphone.activities.widgets.InstantAutoComplete;

import info.hoang8f.android.segmented.SegmentedGroup;

public final class HelpsCoDinhLayoutBinding implements ViewBinding {
  /**
   * Top of the bound tree, cast from the view given to bind. It is what getRoot hands back.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton btnBaoHongCD;

  @NonNull
  public final RadioButton btnBaoLoiCD;

  @NonNull
  public final EditText etCoDinh;

  @NonNull
  public final InstantAutoComplete etNhapTinhCD;

  @NonNull
  public final EditText etPhoneNumber1CD;

  @NonNull
  public final EditText etPhoneNumber2CD;

  @NonNull
  public final RelativeLayout expandCD;

  /**
   * Declared as FrameLayout here. A layout that puts expandL on another view type makes the typed
   * lookup in bind throw ClassCastException.
   */
  @NonNull
  public final FrameLayout expandL;

  @NonNull
  public final ExpandablePanel expandPanelCoDinh;

  @NonNull
  public final GridView gridViewCoDinh;

  @NonNull
  public final ImageView ivDown2;

  /**
   * Stored as a TextView, so only TextView operations are available on it through this field.
   */
  @NonNull
  public final TextView ivSendRequestCD;

  @NonNull
  public final LinearLayout lnRequestNumberCD;

  @NonNull
  public final LinearLayout lnRequestNumberConfirmCD;

  @NonNull
  public final SegmentedGroup segmentCD;

  @NonNull
  public final TextView tvCoDinh;

  @NonNull
  public final LinearLayout valueCD;

  /**
   * Assigns the already checked views. It performs no validation of its own.
   */
  private HelpsCoDinhLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton btnBaoHongCD, @NonNull RadioButton btnBaoLoiCD,
      @NonNull EditText etCoDinh, @NonNull InstantAutoComplete etNhapTinhCD,
      @NonNull EditText etPhoneNumber1CD, @NonNull EditText etPhoneNumber2CD,
      @NonNull RelativeLayout expandCD, @NonNull FrameLayout expandL,
      @NonNull ExpandablePanel expandPanelCoDinh, @NonNull GridView gridViewCoDinh,
      @NonNull ImageView ivDown2, @NonNull TextView ivSendRequestCD,
      @NonNull LinearLayout lnRequestNumberCD, @NonNull LinearLayout lnRequestNumberConfirmCD,
      @NonNull SegmentedGroup segmentCD, @NonNull TextView tvCoDinh,
      @NonNull LinearLayout valueCD) {
    this.rootView = rootView;
    this.btnBaoHongCD = btnBaoHongCD;
    this.btnBaoLoiCD = btnBaoLoiCD;
    this.etCoDinh = etCoDinh;
    this.etNhapTinhCD = etNhapTinhCD;
    this.etPhoneNumber1CD = etPhoneNumber1CD;
    this.etPhoneNumber2CD = etPhoneNumber2CD;
    this.expandCD = expandCD;
    this.expandL = expandL;
    this.expandPanelCoDinh = expandPanelCoDinh;
    this.gridViewCoDinh = gridViewCoDinh;
    this.ivDown2 = ivDown2;
    this.ivSendRequestCD = ivSendRequestCD;
    this.lnRequestNumberCD = lnRequestNumberCD;
    this.lnRequestNumberConfirmCD = lnRequestNumberConfirmCD;
    this.segmentCD = segmentCD;
    this.tvCoDinh = tvCoDinh;
    this.valueCD = valueCD;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpsCoDinhLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment. The root's layout_ attributes cannot be resolved
    // without a parent, so they take effect only once the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HelpsCoDinhLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always left to the code below. Inflating with attach true would return the
    // parent, not the layout's root, and bind must receive the root.
    View root = inflater.inflate(R.layout.helps_co_dinh_layout, parent, false);
    if (attachToParent) {
      // Adding manually lets the returned binding's root be the new view while it still ends up
      // inside parent. A null parent with attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpsCoDinhLayoutBinding bind(@NonNull View rootView) {
    // Tracks the id currently being looked up. After an early break, it names the first absent
    // view for the message below.
    int id;
    // Breaking out of this labeled block skips the constructor call and reaches the throw, giving
    // a single failure path for all lookups.
    missingId: {
      // Checks follow a fixed sequence. For example, if both etCoDinh and segmentCD were absent,
      // only etCoDinh would be reported.
      id = R.id.btnBaoHongCD;
      RadioButton btnBaoHongCD = rootView.findViewById(id);
      if (btnBaoHongCD == null) {
        break missingId;
      }

      id = R.id.btnBaoLoiCD;
      RadioButton btnBaoLoiCD = rootView.findViewById(id);
      if (btnBaoLoiCD == null) {
        break missingId;
      }

      id = R.id.etCoDinh;
      EditText etCoDinh = rootView.findViewById(id);
      if (etCoDinh == null) {
        break missingId;
      }

      id = R.id.etNhapTinhCD;
      InstantAutoComplete etNhapTinhCD = rootView.findViewById(id);
      if (etNhapTinhCD == null) {
        break missingId;
      }

      id = R.id.etPhoneNumber1CD;
      EditText etPhoneNumber1CD = rootView.findViewById(id);
      if (etPhoneNumber1CD == null) {
        break missingId;
      }

      id = R.id.etPhoneNumber2CD;
      EditText etPhoneNumber2CD = rootView.findViewById(id);
      if (etPhoneNumber2CD == null) {
        break missingId;
      }

      id = R.id.expandCD;
      RelativeLayout expandCD = rootView.findViewById(id);
      if (expandCD == null) {
        break missingId;
      }

      id = R.id.expandL;
      FrameLayout expandL = rootView.findViewById(id);
      if (expandL == null) {
        break missingId;
      }

      id = R.id.expandPanelCoDinh;
      ExpandablePanel expandPanelCoDinh = rootView.findViewById(id);
      if (expandPanelCoDinh == null) {
        break missingId;
      }

      id = R.id.gridViewCoDinh;
      GridView gridViewCoDinh = rootView.findViewById(id);
      if (gridViewCoDinh == null) {
        break missingId;
      }

      id = R.id.ivDown2;
      ImageView ivDown2 = rootView.findViewById(id);
      if (ivDown2 == null) {
        break missingId;
      }

      id = R.id.ivSendRequestCD;
      TextView ivSendRequestCD = rootView.findViewById(id);
      if (ivSendRequestCD == null) {
        break missingId;
      }

      id = R.id.lnRequestNumberCD;
      LinearLayout lnRequestNumberCD = rootView.findViewById(id);
      if (lnRequestNumberCD == null) {
        break missingId;
      }

      id = R.id.lnRequestNumberConfirmCD;
      LinearLayout lnRequestNumberConfirmCD = rootView.findViewById(id);
      if (lnRequestNumberConfirmCD == null) {
        break missingId;
      }

      id = R.id.segmentCD;
      SegmentedGroup segmentCD = rootView.findViewById(id);
      if (segmentCD == null) {
        break missingId;
      }

      id = R.id.tvCoDinh;
      TextView tvCoDinh = rootView.findViewById(id);
      if (tvCoDinh == null) {
        break missingId;
      }

      id = R.id.valueCD;
      LinearLayout valueCD = rootView.findViewById(id);
      if (valueCD == null) {
        break missingId;
      }

      // The root is cast only now, after every child lookup succeeded. A non-LinearLayout root
      // surfaces as ClassCastException rather than the missing-view error.
      return new HelpsCoDinhLayoutBinding((LinearLayout) rootView, btnBaoHongCD, btnBaoLoiCD,
          etCoDinh, etNhapTinhCD, etPhoneNumber1CD, etPhoneNumber2CD, expandCD, expandL,
          expandPanelCoDinh, gridViewCoDinh, ivDown2, ivSendRequestCD, lnRequestNumberCD,
          lnRequestNumberConfirmCD, segmentCD, tvCoDinh, valueCD);
    }
    // getResourceName yields the full resource name for the stored id, making the exception
    // message name the view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
