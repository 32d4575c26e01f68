/*
 * Binds frag_personal_service_layout, whose LinearLayout root has one required child,
 * block_service. Both inflate overloads build the tree and pass it to bind, which throws a
 * NullPointerException naming block_service if that child is absent.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class FragPersonalServiceLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout blockService;

  @NonNull
  public final LinearLayout serviceContent;

  /**
   * Private, so bind is the only creator. rootView and serviceContent always receive the same
   * object.
   */
  private FragPersonalServiceLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout blockService, @NonNull LinearLayout serviceContent) {
    this.rootView = rootView;
    this.blockService = blockService;
    this.serviceContent = serviceContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragPersonalServiceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragPersonalServiceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_personal_service_layout, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    // The inflate call above never attaches, since attachToRoot is always false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragPersonalServiceLayoutBinding bind(@NonNull View rootView) {
    // The id is recorded so that a missing view can be reported by name below.
    int id;
    missingId: {
      id = R.id.block_service;
      LinearLayout blockService = rootView.findViewById(id);
      if (blockService == null) {
        break missingId;
      }

      // This is the root itself, not a child. If the root is not a LinearLayout, the cast throws
      // ClassCastException instead of the missing-view message.
      LinearLayout serviceContent = (LinearLayout) rootView;

      return new FragPersonalServiceLayoutBinding((LinearLayout) rootView, blockService,
          serviceContent);
    }
    // Reached only through the single break above, so id is always R.id.block_service here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
