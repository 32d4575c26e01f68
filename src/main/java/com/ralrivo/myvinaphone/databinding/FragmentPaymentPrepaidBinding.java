/*
 * Binds the prepaid payment layout, R.layout.fragment_payment_prepaid, to typed fields. inflate
 * builds the view tree and passes its root to bind, which finds six child views by id. The private
 * constructor then stores them with the RelativeLayout root. Callers get either a complete binding
 * or a NullPointerException naming the first absent view.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class FragmentPaymentPrepaidBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etMaTheCao;

  @NonNull
  public final EditText etPhoneNumber;

  @NonNull
  public final Button ivPaymentPrepaid;

  @NonNull
  public final LinearLayout lnInputNapThe;

  @NonNull
  public final RelativeLayout rlHeaderNapThe;

  @NonNull
  public final TextView tvHeaderMaThe;

  private FragmentPaymentPrepaidBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etMaTheCao, @NonNull EditText etPhoneNumber,
      @NonNull Button ivPaymentPrepaid, @NonNull LinearLayout lnInputNapThe,
      @NonNull RelativeLayout rlHeaderNapThe, @NonNull TextView tvHeaderMaThe) {
    this.rootView = rootView;
    this.etMaTheCao = etMaTheCao;
    this.etPhoneNumber = etPhoneNumber;
    this.ivPaymentPrepaid = ivPaymentPrepaid;
    this.lnInputNapThe = lnInputNapThe;
    this.rlHeaderNapThe = rlHeaderNapThe;
    this.tvHeaderMaThe = tvHeaderMaThe;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentPrepaidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false, so the parent only supplies layout params, and then attaches
   * the root by hand. When attachToParent is true the parent must be non-null, since addView is
   * called on it directly.
   */
  @NonNull
  public static FragmentPaymentPrepaidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_payment_prepaid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentPrepaidBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this labeled block past the return. The throw below then runs
    // with id still set to the view that was not found.
    missingId: {
      id = R.id.etMaTheCao;
      EditText etMaTheCao = rootView.findViewById(id);
      if (etMaTheCao == null) {
        break missingId;
      }

      id = R.id.etPhoneNumber;
      EditText etPhoneNumber = rootView.findViewById(id);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = R.id.ivPaymentPrepaid;
      Button ivPaymentPrepaid = rootView.findViewById(id);
      if (ivPaymentPrepaid == null) {
        break missingId;
      }

      id = R.id.lnInputNapThe;
      LinearLayout lnInputNapThe = rootView.findViewById(id);
      if (lnInputNapThe == null) {
        break missingId;
      }

      id = R.id.rlHeaderNapThe;
      RelativeLayout rlHeaderNapThe = rootView.findViewById(id);
      if (rlHeaderNapThe == null) {
        break missingId;
      }

      id = R.id.tvHeaderMaThe;
      TextView tvHeaderMaThe = rootView.findViewById(id);
      if (tvHeaderMaThe == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast requires the layout's top view to be
      // a RelativeLayout and throws ClassCastException otherwise.
      return new FragmentPaymentPrepaidBinding((RelativeLayout) rootView, etMaTheCao, etPhoneNumber,
          ivPaymentPrepaid, lnInputNapThe, rlHeaderNapThe, tvHeaderMaThe);
    }
    // Example: without etPhoneNumber, id holds R.id.etPhoneNumber at the break and its resource
    // name goes into the message. The four views after it are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
