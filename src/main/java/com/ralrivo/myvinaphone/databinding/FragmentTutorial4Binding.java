/*
 * Binds the fragment_tutorial4 layout. It finds two images, a button, a status-bar view and a text
 * view by id under the root and stores them, together with the RelativeLayout root, in final
 * fields. Inflation always ends in bind, which checks the views in field order (banner first) and
 * either returns a complete binding or throws naming the first view it could not find.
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

public final class FragmentTutorial4Binding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView banner;

  public final Button btnLogin;

  public final View fakeStatusBar;

  public final TextView text;

  public final ImageView vnptLogo;

  private FragmentTutorial4Binding(RelativeLayout rootView, ImageView banner,
      Button btnLogin, View fakeStatusBar, TextView text,
      ImageView vnptLogo) {
    this.rootView = rootView;
    this.banner = banner;
    this.btnLogin = btnLogin;
    this.fakeStatusBar = fakeStatusBar;
    this.text = text;
    this.vnptLogo = vnptLogo;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragmentTutorial4Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater does not attach, so the returned root is the layout root, not parent. Attaching
   * happens afterwards through addView, which fails if parent is null.
   */
  public static FragmentTutorial4Binding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tutorial4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentTutorial4Binding bind(View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // banner is checked first here. A layout missing both banner and vnpt_logo reports banner,
    // because the search stops at the first null.
    missingId: {
      id = R.id.banner;
      ImageView banner = rootView.findViewById(R.id.banner);
      if (banner == null) {
        break missingId;
      }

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

      id = R.id.vnpt_logo;
      ImageView vnptLogo = rootView.findViewById(R.id.vnpt_logo);
      if (vnptLogo == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException.
      return new FragmentTutorial4Binding((RelativeLayout) rootView, banner, btnLogin, fakeStatusBar,
          text, vnptLogo);
    }
    // Only a break reaches this line, so id names the view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
