/*
 * Gives direct, typed access to the five child views of the dialog_pick_image_layout layout plus
 * its LinearLayout root. inflate creates the view tree and hands it to bind; bind can also be
 * called on a tree inflated elsewhere, and it builds the object only once every view is found.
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
import com.ralrivo.myvinaphone.R;

public final class DialogPickImageLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView tvChonAnh;

  @NonNull
  public final TextView tvChupAnh;

  /**
   * Reachable only through bind, which guarantees that none of the arguments is null.
   */
  private DialogPickImageLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull TextView contentText, @NonNull TextView titleText, @NonNull TextView tvChonAnh,
      @NonNull TextView tvChupAnh) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.contentText = contentText;
    this.titleText = titleText;
    this.tvChonAnh = tvChonAnh;
    this.tvChupAnh = tvChupAnh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPickImageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attachment; the caller places getRoot() into a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPickImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root pointing at the layout's own root. When
    // attaching is requested, the root is added to parent afterwards, so parent must not be null
    // then.
    View root = inflater.inflate(R.layout.dialog_pick_image_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPickImageLayoutBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A failed lookup breaks out of this block with id left at the ID that was not found, so the
    // code after the block knows which view to report.
    missingId: {
      id = R.id.btnCancel;
      // btnCancel is checked first, so if it and a later view were both absent, only btnCancel's
      // ID would be reported.
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.contentText;
      TextView contentText = rootView.findViewById(id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tvChonAnh;
      TextView tvChonAnh = rootView.findViewById(id);
      if (tvChonAnh == null) {
        break missingId;
      }

      id = R.id.tvChupAnh;
      TextView tvChupAnh = rootView.findViewById(id);
      if (tvChupAnh == null) {
        break missingId;
      }

      // Casting rootView to LinearLayout assumes the layout's root element is one; otherwise a
      // ClassCastException is thrown here.
      return new DialogPickImageLayoutBinding((LinearLayout) rootView, btnCancel, contentText,
          titleText, tvChonAnh, tvChupAnh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
