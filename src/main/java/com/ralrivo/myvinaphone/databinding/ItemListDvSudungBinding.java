/*
 * Wraps the item_list_dv_sudung layout's four TextViews, for code, email, name and phone, in final
 * fields. The inflate methods create the tree and pass its root to bind. bind finds each TextView
 * by id and throws on the first id it cannot resolve.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class ItemListDvSudungBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dvCode;

  @NonNull
  public final TextView dvEmail;

  @NonNull
  public final TextView dvName;

  @NonNull
  public final TextView dvPhone;

  /**
   * Stores the views exactly as bind found them; nothing here checks them again.
   */
  private ItemListDvSudungBinding(@NonNull LinearLayout rootView, @NonNull TextView dvCode,
      @NonNull TextView dvEmail, @NonNull TextView dvName, @NonNull TextView dvPhone) {
    this.rootView = rootView;
    this.dvCode = dvCode;
    this.dvEmail = dvEmail;
    this.dvName = dvName;
    this.dvPhone = dvPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListDvSudungBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent; the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListDvSudungBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attach false makes inflate return the item root. A requested attach is then done
    // explicitly and needs a parent.
    View root = inflater.inflate(R.layout.item_list_dv_sudung, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListDvSudungBinding bind(@NonNull View rootView) {
    int id;
    // The ids use underscores, for example R.id.dv_code, while the fields are camel-case, for
    // example dvCode. The error message shows the underscore form, such as dv_code.
    missingId: {
      id = R.id.dv_code;
      TextView dvCode = rootView.findViewById(id);
      if (dvCode == null) {
        break missingId;
      }

      id = R.id.dv_email;
      TextView dvEmail = rootView.findViewById(id);
      if (dvEmail == null) {
        break missingId;
      }

      id = R.id.dv_name;
      TextView dvName = rootView.findViewById(id);
      if (dvName == null) {
        break missingId;
      }

      id = R.id.dv_phone;
      TextView dvPhone = rootView.findViewById(id);
      if (dvPhone == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemListDvSudungBinding((LinearLayout) rootView, dvCode, dvEmail, dvName, dvPhone);
    }
    // id holds whichever of the four ids was searched last before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
