/*
 * Binds the e-contract layout: a ConstraintLayout root holding two buttons, a PDFView and an
 * included toolbar, whose own binding is nested in this one. Inflation goes through bind, which
 * looks up each view in field order. It wraps the included view with ToolbarLayoutBinding.bind and
 * returns a holder whose fields never change. The first missing view aborts binding with an
 * exception naming it.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.github.barteksc.pdfviewer.PDFView;
import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.R;

public final class FragmentShowEcontractBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSignContract;

  @NonNull
  public final Button btnSignContractLater;

  @NonNull
  public final PDFView imgEContract;

  /**
   * Holds the nested ToolbarLayoutBinding rather than the raw included view.
   */
  @NonNull
  public final ToolbarLayoutBinding include;

  private FragmentShowEcontractBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSignContract, @NonNull Button btnSignContractLater,
      @NonNull PDFView imgEContract, @NonNull ToolbarLayoutBinding include) {
    this.rootView = rootView;
    this.btnSignContract = btnSignContract;
    this.btnSignContractLater = btnSignContractLater;
    this.imgEContract = imgEContract;
    this.include = include;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShowEcontractBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShowEcontractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_show_econtract, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShowEcontractBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its resource name.
    int id;
    // Because id is set before each lookup, a break reports the view that failed. If both buttons
    // were absent, only btnSignContract would be named.
    missingId: {
      id = R.id.btnSignContract;
      Button btnSignContract = rootView.findViewById(R.id.btnSignContract);
      if (btnSignContract == null) {
        break missingId;
      }

      id = R.id.btnSignContractLater;
      Button btnSignContractLater = rootView.findViewById(R.id.btnSignContractLater);
      if (btnSignContractLater == null) {
        break missingId;
      }

      id = R.id.imgEContract;
      PDFView imgEContract = rootView.findViewById(R.id.imgEContract);
      if (imgEContract == null) {
        break missingId;
      }

      id = R.id.include;
      View include = rootView.findViewById(R.id.include);
      if (include == null) {
        break missingId;
      }
      // The null check above covers only the included view itself. Whatever
      // ToolbarLayoutBinding.bind throws is not caught here and reaches the caller unchanged.
      ToolbarLayoutBinding binding_include = ToolbarLayoutBinding.bind(include);

      return new FragmentShowEcontractBinding((ConstraintLayout) rootView, btnSignContract,
          btnSignContractLater, imgEContract, binding_include);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
