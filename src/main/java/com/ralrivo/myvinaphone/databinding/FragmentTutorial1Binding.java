/*
 * Binds the fragment_tutorial1 layout by inflating it or taking an existing view tree, then
 * finding four child views by id and keeping them in final fields next to the RelativeLayout root.
 * Both inflate overloads end in bind, so any instance holds all four views; if one is missing,
 * bind throws instead of returning a partial binding.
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

public final class FragmentTutorial1Binding implements ViewBinding {
  private final RelativeLayout rootView;

  public final Button btnLogin;

  public final View fakeStatusBar;

  public final TextView text;

  public final ImageView tutorialImage;

  private FragmentTutorial1Binding(RelativeLayout rootView, Button btnLogin,
      View fakeStatusBar, TextView text, ImageView tutorialImage) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.fakeStatusBar = fakeStatusBar;
    this.text = text;
    this.tutorialImage = tutorialImage;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * detached.
   */
  public static FragmentTutorial1Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentTutorial1Binding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root instead of
    // the parent, and bind can cast that root; the parent is still used to build layout params.
    // With attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_tutorial1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentTutorial1Binding bind(View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // A break from this labelled block jumps past the return, leaving id set to the view that
    // could not be found.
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

      id = R.id.text;
      TextView text = rootView.findViewById(R.id.text);
      if (text == null) {
        break missingId;
      }

      id = R.id.tutorial_image;
      ImageView tutorialImage = rootView.findViewById(R.id.tutorial_image);
      if (tutorialImage == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException.
      return new FragmentTutorial1Binding((RelativeLayout) rootView, btnLogin, fakeStatusBar, text,
          tutorialImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
