/*
 * Wraps a layout whose root view is itself a RecyclerView, so the binding holds that one view
 * twice: as the private root returned by getRoot and as the public uudaiVertical field. inflate
 * passes the inflated root to bind, which casts it instead of searching for a child.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class FragmentVplusUudaiInfoBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView uudaiVertical;

  private FragmentVplusUudaiInfoBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView uudaiVertical) {
    this.rootView = rootView;
    this.uudaiVertical = uudaiVertical;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVplusUudaiInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVplusUudaiInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_vplus_uudai_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVplusUudaiInfoBinding bind(@NonNull View rootView) {
    // bind performs no findViewById. A null argument is the only failure it reports with a
    // message, while a view that is not a RecyclerView fails at the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RecyclerView uudaiVertical = (RecyclerView) rootView;

    return new FragmentVplusUudaiInfoBinding((RecyclerView) rootView, uudaiVertical);
  }
}
