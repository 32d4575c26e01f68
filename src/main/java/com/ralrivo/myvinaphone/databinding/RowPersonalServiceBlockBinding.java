/*
 * Binds the row_personal_service_block layout, whose root is a CardView holding a LinearLayout and
 * three text views found by id. Both inflate overloads end in bind, which builds the binding only
 * once all four lookups succeed.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class RowPersonalServiceBlockBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The only container among the fields; none of its children are bound here.
   */
  @NonNull
  public final LinearLayout blockListService;

  @NonNull
  public final TextView totalAmountBlockService;

  @NonNull
  public final TextView totalServiceUsing;

  @NonNull
  public final TextView txtBlockServiceName;

  private RowPersonalServiceBlockBinding(@NonNull CardView rootView,
      @NonNull LinearLayout blockListService, @NonNull TextView totalAmountBlockService,
      @NonNull TextView totalServiceUsing, @NonNull TextView txtBlockServiceName) {
    this.rootView = rootView;
    this.blockListService = blockListService;
    this.totalAmountBlockService = totalAmountBlockService;
    this.totalServiceUsing = totalServiceUsing;
    this.txtBlockServiceName = txtBlockServiceName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // Returns the CardView that the four views were found under.
    return rootView;
  }

  @NonNull
  public static RowPersonalServiceBlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowPersonalServiceBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root take layout params from it, while attaching waits for addView
    // below. That addView needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.row_personal_service_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowPersonalServiceBlockBinding bind(@NonNull View rootView) {
    int id;
    // On the first null the block exits with id still on that view. If total_service_using is
    // absent, two views are found and the message ends in id/total_service_using. A view of the
    // wrong class throws ClassCastException at its cast.
    missingId: {
      id = R.id.block_list_service;
      LinearLayout blockListService = (LinearLayout) rootView.findViewById(id);
      if (blockListService == null) {
        break missingId;
      }

      id = R.id.total_amount_block_service;
      TextView totalAmountBlockService = (TextView) rootView.findViewById(id);
      if (totalAmountBlockService == null) {
        break missingId;
      }

      id = R.id.total_service_using;
      TextView totalServiceUsing = (TextView) rootView.findViewById(id);
      if (totalServiceUsing == null) {
        break missingId;
      }

      id = R.id.txt_block_service_name;
      TextView txtBlockServiceName = (TextView) rootView.findViewById(id);
      if (txtBlockServiceName == null) {
        break missingId;
      }

      // The root must be a CardView, or this cast throws ClassCastException.
      return new RowPersonalServiceBlockBinding((CardView) rootView, blockListService,
          totalAmountBlockService, totalServiceUsing, txtBlockServiceName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
