/*
 * Binds twelve views of the fragment_add_account_vi_dien_tu layout (three buttons, seven text
 * fields, a LinearLayout and a RelativeLayout) to typed, non-null fields under a FrameLayout root.
 * inflate creates the view tree without attaching it, adds it to the parent only on request, and
 * calls bind. bind finds each view by id in a fixed order and returns a full binding, or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class FragmentAddAccountViDienTuBinding implements ViewBinding {
  /**
   * Private root reference; callers reach it only via getRoot, and bind casts it to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public field is final and non-null, because the private constructor is reached only after
   * every lookup in bind succeeded.
   */
  @NonNull
  public final Button btnGetOTP;

  @NonNull
  public final Button btnReOtp;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText etCMNDViDienTu;

  @NonNull
  public final EditText etEmailViDienTu;

  @NonNull
  public final EditText etFullName;

  @NonNull
  public final EditText etOtp;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etPhoneNumber;

  @NonNull
  public final EditText etRePassword;

  @NonNull
  public final LinearLayout manageAccountFrag;

  @NonNull
  public final RelativeLayout titleVnp;

  /**
   * Called only from bind, after all twelve views were found.
   */
  private FragmentAddAccountViDienTuBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnGetOTP, @NonNull Button btnReOtp, @NonNull Button btnSubmit,
      @NonNull EditText etCMNDViDienTu, @NonNull EditText etEmailViDienTu,
      @NonNull EditText etFullName, @NonNull EditText etOtp, @NonNull EditText etPassword,
      @NonNull EditText etPhoneNumber, @NonNull EditText etRePassword,
      @NonNull LinearLayout manageAccountFrag, @NonNull RelativeLayout titleVnp) {
    this.rootView = rootView;
    this.btnGetOTP = btnGetOTP;
    this.btnReOtp = btnReOtp;
    this.btnSubmit = btnSubmit;
    this.etCMNDViDienTu = etCMNDViDienTu;
    this.etEmailViDienTu = etEmailViDienTu;
    this.etFullName = etFullName;
    this.etOtp = etOtp;
    this.etPassword = etPassword;
    this.etPhoneNumber = etPhoneNumber;
    this.etRePassword = etRePassword;
    this.manageAccountFrag = manageAccountFrag;
    this.titleVnp = titleVnp;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddAccountViDienTuBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching: the returned root has no container layout parameters and must
    // be added to a hierarchy by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddAccountViDienTuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout's own root comes back, while a given parent still
    // shapes its layout parameters.
    View root = inflater.inflate(R.layout.fragment_add_account_vi_dien_tu, parent, false);
    // A true attachToParent with a null parent would fail here, since addView is called on parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddAccountViDienTuBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // id is updated before each lookup, so after a break it names the view that was missing. For
      // example, if etOtp is the first null, id is R.id.etOtp and the remaining lookups are
      // skipped.
      id = R.id.btnGetOTP;
      Button btnGetOTP = rootView.findViewById(R.id.btnGetOTP);
      if (btnGetOTP == null) {
        break missingId;
      }

      id = R.id.btnReOtp;
      Button btnReOtp = rootView.findViewById(R.id.btnReOtp);
      if (btnReOtp == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      Button btnSubmit = rootView.findViewById(R.id.btnSubmit);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.etCMNDViDienTu;
      EditText etCMNDViDienTu = rootView.findViewById(R.id.etCMNDViDienTu);
      if (etCMNDViDienTu == null) {
        break missingId;
      }

      id = R.id.etEmailViDienTu;
      EditText etEmailViDienTu = rootView.findViewById(R.id.etEmailViDienTu);
      if (etEmailViDienTu == null) {
        break missingId;
      }

      id = R.id.etFullName;
      EditText etFullName = rootView.findViewById(R.id.etFullName);
      if (etFullName == null) {
        break missingId;
      }

      id = R.id.etOtp;
      EditText etOtp = rootView.findViewById(R.id.etOtp);
      if (etOtp == null) {
        break missingId;
      }

      id = R.id.etPassword;
      EditText etPassword = rootView.findViewById(R.id.etPassword);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.etPhoneNumber;
      EditText etPhoneNumber = rootView.findViewById(R.id.etPhoneNumber);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = R.id.etRePassword;
      EditText etRePassword = rootView.findViewById(R.id.etRePassword);
      if (etRePassword == null) {
        break missingId;
      }

      id = R.id.manage_account_frag;
      LinearLayout manageAccountFrag = rootView.findViewById(R.id.manage_account_frag);
      if (manageAccountFrag == null) {
        break missingId;
      }

      id = R.id.titleVnp;
      RelativeLayout titleVnp = rootView.findViewById(R.id.titleVnp);
      if (titleVnp == null) {
        break missingId;
      }

      // Only reached when all twelve lookups succeed. The cast requires the bound view to be a
      // FrameLayout.
      return new FragmentAddAccountViDienTuBinding((FrameLayout) rootView, btnGetOTP, btnReOtp,
          btnSubmit, etCMNDViDienTu, etEmailViDienTu, etFullName, etOtp, etPassword, etPhoneNumber,
          etRePassword, manageAccountFrag, titleVnp);
    }
    // Only reached through a break. The id is turned into its resource name so the exception
    // message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
