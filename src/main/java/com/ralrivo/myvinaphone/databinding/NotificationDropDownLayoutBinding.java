/*
 * Binds the notification_drop_down_layout tree: a LinearLayout root holding a
 * TwinklingRefreshLayout and a RecyclerView. inflate creates the tree detached, optionally adds it
 * to the parent, and passes it to bind. bind finds both children by id and builds the binding, or
 * throws naming the first one absent.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.tkrefreshlayout.TwinklingRefreshLayout;

public final class NotificationDropDownLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The refresh container is the app's own TwinklingRefreshLayout class, so the layout must
   * declare that exact class or a subclass.
   */
  @NonNull
  public final TwinklingRefreshLayout allRefressLayout;

  @NonNull
  public final RecyclerView recyclerView;

  private NotificationDropDownLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TwinklingRefreshLayout allRefressLayout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.allRefressLayout = allRefressLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationDropDownLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationDropDownLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout parameters here; attaching, if requested, happens on the next
    // step so the returned root is the inflated view.
    View root = inflater.inflate(R.layout.notification_drop_down_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationDropDownLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The refresh layout is checked first, so if both views are missing the exception names
      // allRefressLayout.
      id = R.id.allRefressLayout;
      TwinklingRefreshLayout allRefressLayout = (TwinklingRefreshLayout) rootView.findViewById(id);
      if (allRefressLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // Found anywhere under the root, including inside the refresh layout.
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new NotificationDropDownLayoutBinding((LinearLayout) rootView, allRefressLayout,
          recyclerView);
    }
    // getResourceName gives the full resource name of the id that failed, making a layout and
    // binding mismatch easy to locate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
