/*
 * Holds direct references to the views of the toolbar_layout_parent layout so callers can use them
 * without repeating lookups. Either inflate overload builds the layout and hands its root to bind,
 * or a caller passes an already inflated root straight to bind. bind resolves the seventeen child
 * views by id in a fixed order. It constructs the binding only after every lookup has succeeded,
 * and the first missing id aborts with a NullPointerException that names that resource. All fields
 * are final and are assigned once in the private constructor.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class ToolbarLayoutParentBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to ConstraintLayout; getRoot returns this same object, not any
   * child.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clNoti;

  /**
   * Guidelines are invisible ConstraintLayout helpers, but they are still required here, so a
   * layout that lacks one fails in bind like any other missing view.
   */
  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDropDown;

  @NonNull
  public final ImageView ivIconGoi;

  @NonNull
  public final ImageView ivIconHang;

  @NonNull
  public final ImageView ivMenuDrawer;

  @NonNull
  public final ImageView ivNoAccount;

  @NonNull
  public final ImageView ivNotification;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvGoiCuoc;

  @NonNull
  public final TextView tvNoAccount;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvPoint;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null
   * before this runs.
   */
  private ToolbarLayoutParentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clNoti, @NonNull Guideline guideline1,
      @NonNull Guideline guideline2, @NonNull ImageView ivAvatar, @NonNull ImageView ivBack,
      @NonNull ImageView ivDropDown, @NonNull ImageView ivIconGoi, @NonNull ImageView ivIconHang,
      @NonNull ImageView ivMenuDrawer, @NonNull ImageView ivNoAccount,
      @NonNull ImageView ivNotification, @NonNull ImageView ivSearch, @NonNull TextView tvAccount,
      @NonNull TextView tvGoiCuoc, @NonNull TextView tvNoAccount, @NonNull TextView tvNumber,
      @NonNull TextView tvPoint) {
    this.rootView = rootView;
    this.clNoti = clNoti;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.ivDropDown = ivDropDown;
    this.ivIconGoi = ivIconGoi;
    this.ivIconHang = ivIconHang;
    this.ivMenuDrawer = ivMenuDrawer;
    this.ivNoAccount = ivNoAccount;
    this.ivNotification = ivNotification;
    this.ivSearch = ivSearch;
    this.tvAccount = tvAccount;
    this.tvGoiCuoc = tvGoiCuoc;
    this.tvNoAccount = tvNoAccount;
    this.tvNumber = tvNumber;
    this.tvPoint = tvPoint;
  }

  /**
   * The view to add to a container or use as content when the binding was inflated without
   * attaching.
   */
  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no parent-specific layout params
   * and the caller must add it somewhere.
   */
  @NonNull
  public static ToolbarLayoutParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because attaching calls addView on it.
   */
  @NonNull
  public static ToolbarLayoutParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false tells the inflater never to attach; parent is still passed so the root's layout params
    // are generated for that parent, and any attachment is done explicitly below.
    View root = inflater.inflate(R.layout.toolbar_layout_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attachment, so a layout missing a required view throws only after its root
    // has already been added to parent.
    return bind(root);
  }

  /**
   * findViewById matches rootView itself as well as its descendants. This throws
   * NullPointerException for any absent id and ClassCastException if rootView is not a
   * ConstraintLayout or a found view has a different type.
   */
  @NonNull
  public static ToolbarLayoutParentBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each failed check breaks out of this labeled block and skips the constructor. For example,
    // if clNoti exists but guideline1 does not, id holds R.id.guideline1 at the break, so that
    // name is reported and no later id is checked.
    missingId: {
      id = R.id.clNoti;
      ConstraintLayout clNoti = rootView.findViewById(id);
      if (clNoti == null) {
        break missingId;
      }

      id = R.id.guideline1;
      Guideline guideline1 = rootView.findViewById(id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = rootView.findViewById(id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivDropDown;
      ImageView ivDropDown = rootView.findViewById(id);
      if (ivDropDown == null) {
        break missingId;
      }

      id = R.id.ivIconGoi;
      ImageView ivIconGoi = rootView.findViewById(id);
      if (ivIconGoi == null) {
        break missingId;
      }

      id = R.id.ivIconHang;
      ImageView ivIconHang = rootView.findViewById(id);
      if (ivIconHang == null) {
        break missingId;
      }

      id = R.id.ivMenuDrawer;
      ImageView ivMenuDrawer = rootView.findViewById(id);
      if (ivMenuDrawer == null) {
        break missingId;
      }

      id = R.id.ivNoAccount;
      ImageView ivNoAccount = rootView.findViewById(id);
      if (ivNoAccount == null) {
        break missingId;
      }

      id = R.id.ivNotification;
      ImageView ivNotification = rootView.findViewById(id);
      if (ivNotification == null) {
        break missingId;
      }

      id = R.id.ivSearch;
      ImageView ivSearch = rootView.findViewById(id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.tvAccount;
      TextView tvAccount = rootView.findViewById(id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tvGoiCuoc;
      TextView tvGoiCuoc = rootView.findViewById(id);
      if (tvGoiCuoc == null) {
        break missingId;
      }

      id = R.id.tvNoAccount;
      TextView tvNoAccount = rootView.findViewById(id);
      if (tvNoAccount == null) {
        break missingId;
      }

      id = R.id.tvNumber;
      TextView tvNumber = rootView.findViewById(id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tvPoint;
      TextView tvPoint = rootView.findViewById(id);
      if (tvPoint == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned non-null; the root cast happens here,
      // after every lookup.
      return new ToolbarLayoutParentBinding((ConstraintLayout) rootView, clNoti, guideline1,
          guideline2, ivAvatar, ivBack, ivDropDown, ivIconGoi, ivIconHang, ivMenuDrawer,
          ivNoAccount, ivNotification, ivSearch, tvAccount, tvGoiCuoc, tvNoAccount, tvNumber,
          tvPoint);
    }
    // getResourceName turns the numeric id into its full resource name for the message, and it
    // throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
