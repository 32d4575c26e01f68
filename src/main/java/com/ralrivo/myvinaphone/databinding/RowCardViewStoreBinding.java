/*
 * Gives typed access to the views of the row_card_view_store layout, whose root is a LinearLayout
 * holding two buttons, two text views and two nested LinearLayouts. Both inflate overloads end in
 * bind, which looks each child up by id and builds an instance only when all six are found. Every
 * field is therefore non-null and tied to that one view tree.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class RowCardViewStoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button listItemViewCall;

  @NonNull
  public final Button listItemViewOnMap;

  @NonNull
  public final LinearLayout selectPointOnMap;

  @NonNull
  public final TextView txtAddress;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final LinearLayout viewLocationOnMap;

  private RowCardViewStoreBinding(@NonNull LinearLayout rootView, @NonNull Button listItemViewCall,
      @NonNull Button listItemViewOnMap, @NonNull LinearLayout selectPointOnMap,
      @NonNull TextView txtAddress, @NonNull TextView txtName,
      @NonNull LinearLayout viewLocationOnMap) {
    this.rootView = rootView;
    this.listItemViewCall = listItemViewCall;
    this.listItemViewOnMap = listItemViewOnMap;
    this.selectPointOnMap = selectPointOnMap;
    this.txtAddress = txtAddress;
    this.txtName = txtName;
    this.viewLocationOnMap = viewLocationOnMap;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowCardViewStoreBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater drops the layout_ attributes on the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowCardViewStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for it; attaching is done
    // by hand below. If attachToParent is true and parent is null, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.row_card_view_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowCardViewStoreBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it still names the first view not found. If
    // txt_address is absent, three lookups succeed and the message ends in
    // com.ralrivo.myvinaphone:id/txt_address. A found view of the wrong class throws
    // ClassCastException at its cast instead.
    missingId: {
      id = R.id.list_item_view_call;
      Button listItemViewCall = (Button) rootView.findViewById(id);
      if (listItemViewCall == null) {
        break missingId;
      }

      id = R.id.list_item_view_on_map;
      Button listItemViewOnMap = (Button) rootView.findViewById(id);
      if (listItemViewOnMap == null) {
        break missingId;
      }

      id = R.id.select_point_on_map;
      LinearLayout selectPointOnMap = (LinearLayout) rootView.findViewById(id);
      if (selectPointOnMap == null) {
        break missingId;
      }

      id = R.id.txt_address;
      TextView txtAddress = (TextView) rootView.findViewById(id);
      if (txtAddress == null) {
        break missingId;
      }

      id = R.id.txt_name;
      TextView txtName = (TextView) rootView.findViewById(id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.view_location_on_map;
      LinearLayout viewLocationOnMap = (LinearLayout) rootView.findViewById(id);
      if (viewLocationOnMap == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout, or this cast throws ClassCastException.
      return new RowCardViewStoreBinding((LinearLayout) rootView, listItemViewCall,
          listItemViewOnMap, selectPointOnMap, txtAddress, txtName, viewLocationOnMap);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
