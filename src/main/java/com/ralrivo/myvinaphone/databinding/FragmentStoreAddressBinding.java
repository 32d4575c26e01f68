/*
 * Gives typed access to six views of a LinearLayout-rooted layout, including a MapWrapperLayout,
 * an AppCompatSpinner and an EditText. Field names are camel-case forms of snake_case ids where
 * those differ; for example, btnChangeDisplay is found under R.id.btn_change_display. bind
 * resolves the six in declaration order. It either returns a fully filled holder or throws, naming
 * the first absent id.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.widgets.MapWrapperLayout;

public final class FragmentStoreAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnChangeDisplay;

  @NonNull
  public final FrameLayout contentMapStore;

  @NonNull
  public final EditText etRadius;

  @NonNull
  public final ImageView ivSearch;

  /**
   * Declared as MapWrapperLayout, so the view with id map_relative_layout must be that widget or a
   * subclass. Any other class fails the implicit cast in bind.
   */
  @NonNull
  public final MapWrapperLayout mapRelativeLayout;

  @NonNull
  public final AppCompatSpinner spinnerProvince;

  /**
   * bind, the only caller, has already checked every argument for null, so the constructor only
   * stores them.
   */
  private FragmentStoreAddressBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnChangeDisplay, @NonNull FrameLayout contentMapStore,
      @NonNull EditText etRadius, @NonNull ImageView ivSearch,
      @NonNull MapWrapperLayout mapRelativeLayout, @NonNull AppCompatSpinner spinnerProvince) {
    this.rootView = rootView;
    this.btnChangeDisplay = btnChangeDisplay;
    this.contentMapStore = contentMapStore;
    this.etRadius = etRadius;
    this.ivSearch = ivSearch;
    this.mapRelativeLayout = mapRelativeLayout;
    this.spinnerProvince = spinnerProvince;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStoreAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStoreAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToParent false gives the root parent's layout parameters
    // and leaves attaching to the check below. addView there needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_store_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStoreAddressBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its resource name.
    int id;
    // The reported name is the resource id, not the field name. Example: a missing spinner yields
    // a message ending in id/spinner_province, after the five earlier lookups have succeeded.
    missingId: {
      id = R.id.btn_change_display;
      Button btnChangeDisplay = rootView.findViewById(R.id.btn_change_display);
      if (btnChangeDisplay == null) {
        break missingId;
      }

      id = R.id.content_map_store;
      FrameLayout contentMapStore = rootView.findViewById(R.id.content_map_store);
      if (contentMapStore == null) {
        break missingId;
      }

      id = R.id.etRadius;
      EditText etRadius = rootView.findViewById(R.id.etRadius);
      if (etRadius == null) {
        break missingId;
      }

      id = R.id.ivSearch;
      ImageView ivSearch = rootView.findViewById(R.id.ivSearch);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.map_relative_layout;
      MapWrapperLayout mapRelativeLayout = rootView.findViewById(R.id.map_relative_layout);
      if (mapRelativeLayout == null) {
        break missingId;
      }

      id = R.id.spinner_province;
      AppCompatSpinner spinnerProvince = rootView.findViewById(R.id.spinner_province);
      if (spinnerProvince == null) {
        break missingId;
      }

      // The root is cast only after all six children are found. A wrong root type therefore
      // surfaces as ClassCastException, not as the missing-view exception.
      return new FragmentStoreAddressBinding((LinearLayout) rootView, btnChangeDisplay,
          contentMapStore, etRadius, ivSearch, mapRelativeLayout, spinnerProvince);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
