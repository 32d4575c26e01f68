/*
 * Holds the four custom views of a FrameLayout-rooted layout, a WaveView, a RippleView, a
 * RoundDotView and a RoundProgressView, alongside the root itself. inflate creates the layout and
 * hands it to bind, which resolves each child by id in a fixed order and throws on the first one
 * absent.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.tkrefreshlayout.header.bezierlayout.RippleView;
import com.ralrivo.myvinaphone.activities.tkrefreshlayout.header.bezierlayout.RoundDotView;
import com.ralrivo.myvinaphone.activities.tkrefreshlayout.header.bezierlayout.RoundProgressView;
import com.ralrivo.myvinaphone.activities.tkrefreshlayout.header.bezierlayout.WaveView;

public final class ViewBezierBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WaveView draweeView;

  @NonNull
  public final RippleView ripple;

  @NonNull
  public final RoundDotView round1;

  @NonNull
  public final RoundProgressView round2;

  private ViewBezierBinding(@NonNull FrameLayout rootView, @NonNull WaveView draweeView,
      @NonNull RippleView ripple, @NonNull RoundDotView round1, @NonNull RoundProgressView round2) {
    this.rootView = rootView;
    this.draweeView = draweeView;
    this.ripple = ripple;
    this.round1 = round1;
    this.round2 = round2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBezierBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBezierBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes the inflated root's layout params here; adding the root to
    // the parent happens in the next step when attachToParent is true, and a null parent then
    // throws.
    View root = inflater.inflate(R.layout.view_bezier, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBezierBinding bind(@NonNull View rootView) {
    // id keeps the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.draweeView;
      // findViewById searches rootView and its descendants; a view with this id but of another
      // class fails the cast with ClassCastException rather than reaching the null check.
      WaveView draweeView = (WaveView) rootView.findViewById(id);
      if (draweeView == null) {
        break missingId;
      }

      id = R.id.ripple;
      RippleView ripple = (RippleView) rootView.findViewById(id);
      if (ripple == null) {
        break missingId;
      }

      id = R.id.round1;
      RoundDotView round1 = (RoundDotView) rootView.findViewById(id);
      if (round1 == null) {
        break missingId;
      }

      id = R.id.round2;
      RoundProgressView round2 = (RoundProgressView) rootView.findViewById(id);
      if (round2 == null) {
        break missingId;
      }

      // The root must itself be a FrameLayout; this line runs only when none of the four lookups
      // left the block early.
      return new ViewBezierBinding((FrameLayout) rootView, draweeView, ripple, round1, round2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
