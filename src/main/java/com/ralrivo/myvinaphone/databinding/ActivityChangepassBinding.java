/*
 * Binds the views of the activity_changepass layout. inflate expands the resource and hands its
 * root to bind, which looks up eight child views by id and stores them with the root in final
 * fields. The first absent id stops the lookup and is reported through a NullPointerException, so
 * a caller gets either every field filled or no binding at all. The holder keeps no other state,
 * and getRoot returns the view that was inflated or passed in.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.widgets.InstantAutoComplete;

public final class ActivityChangepassBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Button btnXacNhan;

  @NonNull
  public final CardView cardviewLogin;

  @NonNull
  public final LinearLayout content1;

  @NonNull
  public final InstantAutoComplete etNhapLaiMatKhau;

  @NonNull
  public final InstantAutoComplete etNhapMatKhau;

  @NonNull
  public final RelativeLayout rlSoDt;

  @NonNull
  public final RelativeLayout titleMytv;

  /**
   * Private, so bind is the only way in; bind calls it only after all eight lookups succeed, which
   * lets every field be final and non-null.
   */
  private ActivityChangepassBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull Button btnXacNhan,
      @NonNull CardView cardviewLogin, @NonNull LinearLayout content1,
      @NonNull InstantAutoComplete etNhapLaiMatKhau, @NonNull InstantAutoComplete etNhapMatKhau,
      @NonNull RelativeLayout rlSoDt, @NonNull RelativeLayout titleMytv) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnXacNhan = btnXacNhan;
    this.cardviewLogin = cardviewLogin;
    this.content1 = content1;
    this.etNhapLaiMatKhau = etNhapLaiMatKhau;
    this.etNhapMatKhau = etNhapMatKhau;
    this.rlSoDt = rlSoDt;
    this.titleMytv = titleMytv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangepassBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root gets no layout params from a parent and
    // the caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangepassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attachment
    // is always false here and is done by addView below, so bind sees the layout root rather than
    // the parent.
    View root = inflater.inflate(R.layout.activity_changepass, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangepassBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(R.id.appBarLayout);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btnXacNhan;
      Button btnXacNhan = rootView.findViewById(R.id.btnXacNhan);
      if (btnXacNhan == null) {
        break missingId;
      }

      id = R.id.cardviewLogin;
      CardView cardviewLogin = rootView.findViewById(R.id.cardviewLogin);
      if (cardviewLogin == null) {
        break missingId;
      }

      id = R.id.content1;
      LinearLayout content1 = rootView.findViewById(R.id.content1);
      if (content1 == null) {
        break missingId;
      }

      id = R.id.etNhapLaiMatKhau;
      InstantAutoComplete etNhapLaiMatKhau = rootView.findViewById(R.id.etNhapLaiMatKhau);
      if (etNhapLaiMatKhau == null) {
        break missingId;
      }

      id = R.id.etNhapMatKhau;
      InstantAutoComplete etNhapMatKhau = rootView.findViewById(R.id.etNhapMatKhau);
      if (etNhapMatKhau == null) {
        break missingId;
      }

      id = R.id.rlSoDt;
      RelativeLayout rlSoDt = rootView.findViewById(R.id.rlSoDt);
      if (rlSoDt == null) {
        break missingId;
      }

      id = R.id.titleMytv;
      RelativeLayout titleMytv = rootView.findViewById(R.id.titleMytv);
      if (titleMytv == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, otherwise this cast throws ClassCastException even
      // though all eight children were found.
      return new ActivityChangepassBinding((LinearLayout) rootView, appBarLayout, btnXacNhan,
          cardviewLogin, content1, etNhapLaiMatKhau, etNhapMatKhau, rlSoDt, titleMytv);
    }
    // Reached only through a break; getResourceName turns the last recorded id into its full
    // package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
