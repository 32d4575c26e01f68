/*
 * Binds start_app_top_layout, a RelativeLayout that holds two nested RelativeLayouts and three
 * TextViews, and exposes each as a final field. inflate builds the tree, and bind looks up all
 * five IDs in a fixed order, stopping at the first one missing and throwing with its resource
 * name. The root is cast and the instance built only when every lookup succeeds, so a returned
 * binding never holds a null view.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class StartAppTopLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout lnTopLayoutStartApp;

  @NonNull
  public final RelativeLayout rlButtonLogin;

  @NonNull
  public final TextView tvExplain;

  @NonNull
  public final TextView tvHello;

  @NonNull
  public final TextView tvLoginStartApp;

  private StartAppTopLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout lnTopLayoutStartApp, @NonNull RelativeLayout rlButtonLogin,
      @NonNull TextView tvExplain, @NonNull TextView tvHello, @NonNull TextView tvLoginStartApp) {
    this.rootView = rootView;
    this.lnTopLayoutStartApp = lnTopLayoutStartApp;
    this.rlButtonLogin = rlButtonLogin;
    this.tvExplain = tvExplain;
    this.tvHello = tvHello;
    this.tvLoginStartApp = tvLoginStartApp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StartAppTopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StartAppTopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.start_app_top_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StartAppTopLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup break out with id set to the ID just tried. For
    // example, if tvExplain is absent, tvHello and tvLoginStartApp are never searched and the
    // error names tvExplain.
    missingId: {
      id = R.id.lnTopLayoutStartApp;
      // The found view is assigned to a RelativeLayout variable, so a view of another type with
      // this ID throws ClassCastException rather than breaking out.
      RelativeLayout lnTopLayoutStartApp = rootView.findViewById(id);
      if (lnTopLayoutStartApp == null) {
        break missingId;
      }

      id = R.id.rlButtonLogin;
      RelativeLayout rlButtonLogin = rootView.findViewById(id);
      if (rlButtonLogin == null) {
        break missingId;
      }

      id = R.id.tvExplain;
      TextView tvExplain = rootView.findViewById(id);
      if (tvExplain == null) {
        break missingId;
      }

      id = R.id.tvHello;
      TextView tvHello = rootView.findViewById(id);
      if (tvHello == null) {
        break missingId;
      }

      id = R.id.tvLoginStartApp;
      TextView tvLoginStartApp = rootView.findViewById(id);
      if (tvLoginStartApp == null) {
        break missingId;
      }

      return new StartAppTopLayoutBinding((RelativeLayout) rootView, lnTopLayoutStartApp,
          rlButtonLogin, tvExplain, tvHello, tvLoginStartApp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
