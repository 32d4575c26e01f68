/*
 * Binds the header_account_info layout, a RelativeLayout with an avatar card, the avatar image, an
 * info container and an account name. The inflate overloads inflate without attaching, attach on
 * request, then call bind, which looks up four views by ID in a fixed order and builds the binding
 * only when all are found. The fields are public and final, so callers read the views directly for
 * the binding's lifetime.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class HeaderAccountInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Resolved from the ID card_profile_avatar; the snake_case resource names map to camelCase
   * fields.
   */
  @NonNull
  public final CardView cardProfileAvatar;

  @NonNull
  public final LinearLayout headerAccountInfo;

  @NonNull
  public final TextView headerAccountName;

  @NonNull
  public final ImageView profileAvatar;

  private HeaderAccountInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardProfileAvatar, @NonNull LinearLayout headerAccountInfo,
      @NonNull TextView headerAccountName, @NonNull ImageView profileAvatar) {
    this.rootView = rootView;
    this.cardProfileAvatar = cardProfileAvatar;
    this.headerAccountInfo = headerAccountInfo;
    this.headerAccountName = headerAccountName;
    this.profileAvatar = profileAvatar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderAccountInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderAccountInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand below, so with true the parent must be non-null for
    // addView to work.
    View root = inflater.inflate(R.layout.header_account_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderAccountInfoBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    // Order is card_profile_avatar, header_account_info, header_account_name, profile_avatar; a
    // layout missing the last two reports header_account_name.
    missingId: {
      id = R.id.card_profile_avatar;
      CardView cardProfileAvatar = (CardView) rootView.findViewById(id);
      if (cardProfileAvatar == null) {
        break missingId;
      }

      id = R.id.header_account_info;
      LinearLayout headerAccountInfo = (LinearLayout) rootView.findViewById(id);
      if (headerAccountInfo == null) {
        break missingId;
      }

      id = R.id.header_account_name;
      TextView headerAccountName = (TextView) rootView.findViewById(id);
      if (headerAccountName == null) {
        break missingId;
      }

      id = R.id.profile_avatar;
      ImageView profileAvatar = (ImageView) rootView.findViewById(id);
      if (profileAvatar == null) {
        break missingId;
      }

      return new HeaderAccountInfoBinding((RelativeLayout) rootView, cardProfileAvatar,
          headerAccountInfo, headerAccountName, profileAvatar);
    }
    // When only the avatar image is absent, the message ends in id/profile_avatar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
