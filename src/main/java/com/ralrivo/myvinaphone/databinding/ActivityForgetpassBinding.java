/*
 * Binds the nine child views of the activity_forgetpass layout to typed final fields. inflate
 * builds the view tree and passes its root to bind. bind searches the tree for each id in field
 * order and builds the holder only when all nine exist; otherwise it throws a NullPointerException
 * naming the first id that came back null. getRoot hands back the LinearLayout root so the caller
 * can place it.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.widgets.InstantAutoComplete;

public final class ActivityForgetpassBinding implements ViewBinding {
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
  public final InstantAutoComplete etNhapMaOtp;

  @NonNull
  public final InstantAutoComplete etSoDienThoai;

  @NonNull
  public final RelativeLayout rlSoDt;

  @NonNull
  public final RelativeLayout titleMytv;

  @NonNull
  public final TextView tvSendOtp;

  /**
   * Only bind calls this, after every lookup has returned a view, so none of the ten references
   * can be null.
   */
  private ActivityForgetpassBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull Button btnXacNhan,
      @NonNull CardView cardviewLogin, @NonNull LinearLayout content1,
      @NonNull InstantAutoComplete etNhapMaOtp, @NonNull InstantAutoComplete etSoDienThoai,
      @NonNull RelativeLayout rlSoDt, @NonNull RelativeLayout titleMytv, @NonNull TextView tvSendOtp) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnXacNhan = btnXacNhan;
    this.cardviewLogin = cardviewLogin;
    this.content1 = content1;
    this.etNhapMaOtp = etNhapMaOtp;
    this.etSoDienThoai = etSoDienThoai;
    this.rlSoDt = rlSoDt;
    this.titleMytv = titleMytv;
    this.tvSendOtp = tvSendOtp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgetpassBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent: the root is neither attached nor given layout params
    // derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgetpassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and attaches by hand below, so the returned View is the layout root
    // whatever attachToParent says.
    View root = inflater.inflate(R.layout.activity_forgetpass, parent, false);
    if (attachToParent) {
      // A true flag with a null parent fails here with NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgetpassBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      // findViewById takes its type from the variable, so if the layout declares this id on a
      // different view class, the assignment throws ClassCastException instead of breaking out.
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

      id = R.id.etNhapMaOtp;
      InstantAutoComplete etNhapMaOtp = rootView.findViewById(R.id.etNhapMaOtp);
      if (etNhapMaOtp == null) {
        break missingId;
      }

      id = R.id.etSoDienThoai;
      InstantAutoComplete etSoDienThoai = rootView.findViewById(R.id.etSoDienThoai);
      if (etSoDienThoai == null) {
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

      id = R.id.tvSendOtp;
      TextView tvSendOtp = rootView.findViewById(R.id.tvSendOtp);
      if (tvSendOtp == null) {
        break missingId;
      }

      // Casting the root to LinearLayout fails if the layout's top element is some other type.
      return new ActivityForgetpassBinding((LinearLayout) rootView, appBarLayout, btnXacNhan,
          cardviewLogin, content1, etNhapMaOtp, etSoDienThoai, rlSoDt, titleMytv, tvSendOtp);
    }
    // id still holds the value set just before the failed lookup, so the message names that view;
    // for example, it names the tvSendOtp id when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
