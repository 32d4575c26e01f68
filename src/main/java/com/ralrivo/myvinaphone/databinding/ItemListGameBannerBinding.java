/*
 * Binds the single SliderView from the autoimageslider library that item_list_game_banner
 * contains. The inflate methods build the tree and call bind. bind checks that the slider exists
 * and fails with its resource name if it does not.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.smarteist.autoimageslider.SliderView;
import com.ralrivo.myvinaphone.R;

public final class ItemListGameBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SliderView bannerSlider;

  /**
   * rootView and bannerSlider are distinct objects: the slider is a child found inside the root.
   */
  private ItemListGameBannerBinding(@NonNull LinearLayout rootView,
      @NonNull SliderView bannerSlider) {
    this.rootView = rootView;
    this.bannerSlider = bannerSlider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListGameBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListGameBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred so that inflate returns this item's root rather than the parent;
    // attaching later needs a non-null parent.
    View root = inflater.inflate(R.layout.item_list_game_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListGameBannerBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, a failure here always reports banner_slider.
    missingId: {
      id = R.id.banner_slider;
      SliderView bannerSlider = rootView.findViewById(id);
      if (bannerSlider == null) {
        break missingId;
      }

      // Needs a LinearLayout root for the cast to succeed.
      return new ItemListGameBannerBinding((LinearLayout) rootView, bannerSlider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
