/*
 * Maps the custom_place_marker layout, a LinearLayout root holding two image buttons and two text
 * views, to typed fields. Callers get an instance from inflate or bind. bind succeeds only when
 * all four IDs are present under the root; otherwise it throws, naming the first missing one in
 * this order: call button, direction button, snippet, title.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class CustomPlaceMarkerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnCall;

  @NonNull
  public final ImageButton btnDirection;

  @NonNull
  public final TextView tvSnippet;

  @NonNull
  public final TextView tvTitle;

  private CustomPlaceMarkerBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnCall,
      @NonNull ImageButton btnDirection, @NonNull TextView tvSnippet, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCall = btnCall;
    this.btnDirection = btnDirection;
    this.tvSnippet = tvSnippet;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomPlaceMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomPlaceMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is built detached, so bind always gets the layout's LinearLayout. The parent only
    // supplies layout params unless attachToParent adds the root afterwards.
    View root = inflater.inflate(R.layout.custom_place_marker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomPlaceMarkerBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first one missing is reported by its resource name.
    int id;
    // A null from any lookup jumps to the throw below with id set to that lookup's ID.
    missingId: {
      id = R.id.btn_call;
      ImageButton btnCall = rootView.findViewById(id);
      if (btnCall == null) {
        break missingId;
      }

      id = R.id.btn_direction;
      ImageButton btnDirection = rootView.findViewById(id);
      if (btnDirection == null) {
        break missingId;
      }

      id = R.id.tv_snippet;
      TextView tvSnippet = rootView.findViewById(id);
      if (tvSnippet == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new CustomPlaceMarkerBinding((LinearLayout) rootView, btnCall, btnDirection, tvSnippet,
          tvTitle);
    }
    // The exception message ends with the resource name of the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
