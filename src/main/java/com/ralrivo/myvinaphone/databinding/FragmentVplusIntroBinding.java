/*
 * Binds the fragment_vplus_intro layout, whose root is a NestedScrollView, to typed references for
 * two text views and a LinearLayout. inflate builds the view tree and hands it to bind. bind finds
 * each child by id in a fixed order and builds the binding only if all three are present.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class FragmentVplusIntroBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView introRegis;

  @NonNull
  public final TextView introWelcome;

  @NonNull
  public final LinearLayout llIntro;

  private FragmentVplusIntroBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView introRegis, @NonNull TextView introWelcome,
      @NonNull LinearLayout llIntro) {
    this.rootView = rootView;
    this.introRegis = introRegis;
    this.introWelcome = introWelcome;
    this.llIntro = llIntro;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVplusIntroBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater gives the root no layout params from a container, and the
    // returned root is detached. The caller must add getRoot() to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVplusIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_vplus_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVplusIntroBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id still in id.
    int id;
    missingId: {
      id = R.id.intro_regis;
      // findViewById is generic, so the result is cast to TextView when it is assigned here. A
      // view of some other class under this id throws ClassCastException rather than breaking out
      // with a missing-id message.
      TextView introRegis = rootView.findViewById(id);
      if (introRegis == null) {
        break missingId;
      }

      id = R.id.intro_welcome;
      TextView introWelcome = rootView.findViewById(id);
      if (introWelcome == null) {
        break missingId;
      }

      id = R.id.ll_intro;
      LinearLayout llIntro = rootView.findViewById(id);
      if (llIntro == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a root that is not a NestedScrollView,
      // even when all three ids were found beneath it.
      return new FragmentVplusIntroBinding((NestedScrollView) rootView, introRegis, introWelcome,
          llIntro);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
