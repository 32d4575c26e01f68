/*
 * Binds the fragment_tutorial2 layout: inflates it or takes an existing view tree, finds five
 * child views by id and stores them with the RelativeLayout root. Each inflate path goes through
 * bind, so a returned binding always has every field set. A missing view stops construction with
 * an exception that names it.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class FragmentTutorial2Binding implements ViewBinding {
  private final RelativeLayout rootView;

  public final Button btnLogin;

  public final View fakeStatusBar;

  public final TextView text1;

  public final TextView text2;

  public final ImageView tutorialImage;

  private FragmentTutorial2Binding(RelativeLayout rootView, Button btnLogin,
      View fakeStatusBar, TextView text1, TextView text2,
      ImageView tutorialImage) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.fakeStatusBar = fakeStatusBar;
    this.text1 = text1;
    this.text2 = text2;
    this.tutorialImage = tutorialImage;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragmentTutorial2Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches directly, so the inflater returns the layout root that bind casts,
   * not the parent. Attaching is then a separate addView call, which needs a non-null parent.
   */
  public static FragmentTutorial2Binding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tutorial2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentTutorial2Binding bind(View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // The lookups run in a fixed order and stop at the first failure. For example, if both text1
    // and text2 are absent, the exception names only text1, because the text2 lookup never runs.
    missingId: {
      id = R.id.btnLogin;
      Button btnLogin = rootView.findViewById(R.id.btnLogin);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.fake_status_bar;
      View fakeStatusBar = rootView.findViewById(R.id.fake_status_bar);
      if (fakeStatusBar == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = rootView.findViewById(R.id.text1);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = rootView.findViewById(R.id.text2);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.tutorial_image;
      ImageView tutorialImage = rootView.findViewById(R.id.tutorial_image);
      if (tutorialImage == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; another root type throws ClassCastException
      // rather than the missing-view exception.
      return new FragmentTutorial2Binding((RelativeLayout) rootView, btnLogin, fakeStatusBar, text1,
          text2, tutorialImage);
    }
    // Only a break reaches this line, so id is the last id assigned, which is the one whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
