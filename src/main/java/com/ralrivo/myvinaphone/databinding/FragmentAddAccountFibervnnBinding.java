/*
 * Gives typed, non-null handles to twenty-three views of the fragment_add_account_fibervnn layout,
 * plus its FrameLayout root. Both inflate overloads inflate that layout without attaching it, add
 * it to the parent only on request, and pass the root to bind. bind looks up each view by id under
 * the root. If every view is found it builds the binding through the private constructor;
 * otherwise it throws a NullPointerException naming the first id that failed. The binding holds
 * only final references, so it stays tied to the one view tree it was built from.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.widgets.CustomGridView;
import com.ralrivo.myvinaphone.activities.widgets.InstantAutoComplete;

public final class FragmentAddAccountFibervnnBinding implements ViewBinding {
  /**
   * Top-level view of the inflated layout. It is private and exposed only through getRoot, and is
   * typed FrameLayout because bind casts the root to that class.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Every public field below is final and set once by the constructor from a lookup in bind that
   * succeeded, so callers can use them without null checks.
   */
  @NonNull
  public final Button btnGetOTP;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final Button btnTraCuu;

  @NonNull
  public final CardView cardViewThanhToan;

  @NonNull
  public final EditText etInvoice;

  @NonNull
  public final InstantAutoComplete etNhapTinh;

  @NonNull
  public final EditText etOTP;

  @NonNull
  public final CustomGridView gridViewAccount;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final LinearLayout lnConfirm;

  /**
   * Bound from the resource id manage_account_frag; the field name is the camelCase form of that
   * snake_case id.
   */
  @NonNull
  public final LinearLayout manageAccountFrag;

  @NonNull
  public final RelativeLayout rlChonTaiKhoan;

  @NonNull
  public final RelativeLayout rlMail;

  @NonNull
  public final RelativeLayout rlSoDt;

  @NonNull
  public final RelativeLayout rlXacNhan;

  @NonNull
  public final LinearLayout rltToolbar;

  @NonNull
  public final Spinner spinner1;

  @NonNull
  public final RelativeLayout titleFiber;

  @NonNull
  public final TextView tvChonTaiKhoan;

  @NonNull
  public final TextView tvTitleTab;

  @NonNull
  public final TextView tvXacNhan;

  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewLine2;

  /**
   * Private, so bind is the only way to create a binding, and every argument has already passed
   * its null check.
   */
  private FragmentAddAccountFibervnnBinding(@NonNull FrameLayout rootView, @NonNull Button btnGetOTP,
      @NonNull Button btnSubmit, @NonNull Button btnTraCuu, @NonNull CardView cardViewThanhToan,
      @NonNull EditText etInvoice, @NonNull InstantAutoComplete etNhapTinh, @NonNull EditText etOTP,
      @NonNull CustomGridView gridViewAccount, @NonNull ImageView ivQrCode,
      @NonNull LinearLayout lnConfirm, @NonNull LinearLayout manageAccountFrag,
      @NonNull RelativeLayout rlChonTaiKhoan, @NonNull RelativeLayout rlMail,
      @NonNull RelativeLayout rlSoDt, @NonNull RelativeLayout rlXacNhan,
      @NonNull LinearLayout rltToolbar, @NonNull Spinner spinner1, @NonNull RelativeLayout titleFiber,
      @NonNull TextView tvChonTaiKhoan, @NonNull TextView tvTitleTab, @NonNull TextView tvXacNhan,
      @NonNull View viewLine, @NonNull View viewLine2) {
    this.rootView = rootView;
    this.btnGetOTP = btnGetOTP;
    this.btnSubmit = btnSubmit;
    this.btnTraCuu = btnTraCuu;
    this.cardViewThanhToan = cardViewThanhToan;
    this.etInvoice = etInvoice;
    this.etNhapTinh = etNhapTinh;
    this.etOTP = etOTP;
    this.gridViewAccount = gridViewAccount;
    this.ivQrCode = ivQrCode;
    this.lnConfirm = lnConfirm;
    this.manageAccountFrag = manageAccountFrag;
    this.rlChonTaiKhoan = rlChonTaiKhoan;
    this.rlMail = rlMail;
    this.rlSoDt = rlSoDt;
    this.rlXacNhan = rlXacNhan;
    this.rltToolbar = rltToolbar;
    this.spinner1 = spinner1;
    this.titleFiber = titleFiber;
    this.tvChonTaiKhoan = tvChonTaiKhoan;
    this.tvTitleTab = tvTitleTab;
    this.tvXacNhan = tvXacNhan;
    this.viewLine = viewLine;
    this.viewLine2 = viewLine2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same object that was given to bind, not a copy or a newly inflated view.
    return rootView;
  }

  @NonNull
  public static FragmentAddAccountFibervnnBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and stays
    // unattached; the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddAccountFibervnnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent with attachToRoot false so the inflater can build layout parameters suited to
    // that parent without adding the view. Adding is done explicitly below so bind always gets the
    // layout's own root, not the parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.fragment_add_account_fibervnn, parent, false);
    // A true attachToParent needs a non-null parent, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both branches end here, so the returned binding is the same whether or not the root was
    // attached.
    return bind(root);
  }

  @NonNull
  public static FragmentAddAccountFibervnnBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it holds the id that failed. For
      // example, if btnGetOTP and btnSubmit are found but btnTraCuu is not, id equals
      // R.id.btnTraCuu when control leaves the block, and no later view is looked up.
      id = R.id.btnGetOTP;
      // findViewById searches rootView and all of its descendants, so these views may sit at any
      // depth in the layout.
      Button btnGetOTP = rootView.findViewById(R.id.btnGetOTP);
      if (btnGetOTP == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      Button btnSubmit = rootView.findViewById(R.id.btnSubmit);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.btnTraCuu;
      Button btnTraCuu = rootView.findViewById(R.id.btnTraCuu);
      if (btnTraCuu == null) {
        break missingId;
      }

      id = R.id.cardViewThanhToan;
      CardView cardViewThanhToan = rootView.findViewById(R.id.cardViewThanhToan);
      if (cardViewThanhToan == null) {
        break missingId;
      }

      id = R.id.etInvoice;
      EditText etInvoice = rootView.findViewById(R.id.etInvoice);
      if (etInvoice == null) {
        break missingId;
      }

      id = R.id.etNhapTinh;
      InstantAutoComplete etNhapTinh = rootView.findViewById(R.id.etNhapTinh);
      if (etNhapTinh == null) {
        break missingId;
      }

      id = R.id.etOTP;
      EditText etOTP = rootView.findViewById(R.id.etOTP);
      if (etOTP == null) {
        break missingId;
      }

      id = R.id.gridViewAccount;
      CustomGridView gridViewAccount = rootView.findViewById(R.id.gridViewAccount);
      if (gridViewAccount == null) {
        break missingId;
      }

      id = R.id.ivQrCode;
      ImageView ivQrCode = rootView.findViewById(R.id.ivQrCode);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.lnConfirm;
      LinearLayout lnConfirm = rootView.findViewById(R.id.lnConfirm);
      if (lnConfirm == null) {
        break missingId;
      }

      id = R.id.manage_account_frag;
      LinearLayout manageAccountFrag = rootView.findViewById(R.id.manage_account_frag);
      if (manageAccountFrag == null) {
        break missingId;
      }

      id = R.id.rlChonTaiKhoan;
      RelativeLayout rlChonTaiKhoan = rootView.findViewById(R.id.rlChonTaiKhoan);
      if (rlChonTaiKhoan == null) {
        break missingId;
      }

      id = R.id.rlMail;
      RelativeLayout rlMail = rootView.findViewById(R.id.rlMail);
      if (rlMail == null) {
        break missingId;
      }

      id = R.id.rlSoDt;
      RelativeLayout rlSoDt = rootView.findViewById(R.id.rlSoDt);
      if (rlSoDt == null) {
        break missingId;
      }

      id = R.id.rlXacNhan;
      RelativeLayout rlXacNhan = rootView.findViewById(R.id.rlXacNhan);
      if (rlXacNhan == null) {
        break missingId;
      }

      id = R.id.rltToolbar;
      LinearLayout rltToolbar = rootView.findViewById(R.id.rltToolbar);
      if (rltToolbar == null) {
        break missingId;
      }

      id = R.id.spinner1;
      Spinner spinner1 = rootView.findViewById(R.id.spinner1);
      if (spinner1 == null) {
        break missingId;
      }

      id = R.id.titleFiber;
      RelativeLayout titleFiber = rootView.findViewById(R.id.titleFiber);
      if (titleFiber == null) {
        break missingId;
      }

      id = R.id.tvChonTaiKhoan;
      TextView tvChonTaiKhoan = rootView.findViewById(R.id.tvChonTaiKhoan);
      if (tvChonTaiKhoan == null) {
        break missingId;
      }

      id = R.id.tvTitleTab;
      TextView tvTitleTab = rootView.findViewById(R.id.tvTitleTab);
      if (tvTitleTab == null) {
        break missingId;
      }

      id = R.id.tvXacNhan;
      TextView tvXacNhan = rootView.findViewById(R.id.tvXacNhan);
      if (tvXacNhan == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = rootView.findViewById(R.id.viewLine);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.viewLine2;
      View viewLine2 = rootView.findViewById(R.id.viewLine2);
      if (viewLine2 == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups succeed. The cast throws ClassCastException if
      // the view passed to bind is not a FrameLayout.
      return new FragmentAddAccountFibervnnBinding((FrameLayout) rootView, btnGetOTP, btnSubmit,
          btnTraCuu, cardViewThanhToan, etInvoice, etNhapTinh, etOTP, gridViewAccount, ivQrCode,
          lnConfirm, manageAccountFrag, rlChonTaiKhoan, rlMail, rlSoDt, rlXacNhan, rltToolbar,
          spinner1, titleFiber, tvChonTaiKhoan, tvTitleTab, tvXacNhan, viewLine, viewLine2);
    }
    // Reached only through a break. getResourceName turns the failing id into a readable
    // package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind or inflate never receive a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
