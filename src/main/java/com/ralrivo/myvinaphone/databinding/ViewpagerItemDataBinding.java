/*
 * Binds a LinearLayout-rooted layout with a Button, a title TextView and two further child views,
 * and exposes the root a second time as linear11. bind checks btnDataBuy first, then takes the
 * root as linear11, then resolves the remaining three ids, giving up on the first one missing.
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

public final class ViewpagerItemDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDataBuy;

  @NonNull
  public final LinearLayout linear11;

  @NonNull
  public final LinearLayout tvDataBg3;

  @NonNull
  public final TextView tvDataTitle;

  /**
   * Declared as View, so the layout may use any view class for tv_data_value3.
   */
  @NonNull
  public final View tvDataValue3;

  private ViewpagerItemDataBinding(@NonNull LinearLayout rootView, @NonNull Button btnDataBuy,
      @NonNull LinearLayout linear11, @NonNull LinearLayout tvDataBg3,
      @NonNull TextView tvDataTitle, @NonNull View tvDataValue3) {
    this.rootView = rootView;
    this.btnDataBuy = btnDataBuy;
    this.linear11 = linear11;
    this.tvDataBg3 = tvDataBg3;
    this.tvDataTitle = tvDataTitle;
    this.tvDataValue3 = tvDataValue3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewpagerItemDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewpagerItemDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached, then attaches through addView when asked; a true attachToParent with a
    // null parent throws there.
    View root = inflater.inflate(R.layout.viewpager_item_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewpagerItemDataBinding bind(@NonNull View rootView) {
    // id keeps the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.btnDataBuy;
      Button btnDataBuy = (Button) rootView.findViewById(id);
      if (btnDataBuy == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, so it cannot be missing; because it comes after
      // the button check, a missing btnDataBuy is reported before any ClassCastException from a
      // root that is not a LinearLayout.
      LinearLayout linear11 = (LinearLayout) rootView;

      id = R.id.tv_data_bg3;
      LinearLayout tvDataBg3 = (LinearLayout) rootView.findViewById(id);
      if (tvDataBg3 == null) {
        break missingId;
      }

      id = R.id.tv_data_title;
      TextView tvDataTitle = (TextView) rootView.findViewById(id);
      if (tvDataTitle == null) {
        break missingId;
      }

      id = R.id.tv_data_value3;
      View tvDataValue3 = rootView.findViewById(id);
      if (tvDataValue3 == null) {
        break missingId;
      }

      // Runs only when all four lookups found views; linear11 and the first argument are the same
      // object.
      return new ViewpagerItemDataBinding((LinearLayout) rootView, btnDataBuy, linear11, tvDataBg3,
          tvDataTitle, tvDataValue3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
