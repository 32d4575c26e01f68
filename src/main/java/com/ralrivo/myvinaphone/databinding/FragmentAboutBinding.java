/*
 * Gives typed access to the views of the fragment_about layout: a FrameLayout root plus ten
 * further views, among them an app bar, a toolbar, a card, an icon, two inner layouts and four
 * text views. The inflate overloads create the tree and pass its root to bind, which looks each
 * view up by id and either returns a fully filled binding or throws naming the first id it could
 * not find.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.ralrivo.myvinaphone.R;

public final class FragmentAboutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Looked up under app_about; this field and appAboutBlock, appAboutDetail, appAboutTitle and
   * icAppAbout carry camel-case forms of underscored ids.
   */
  @NonNull
  public final LinearLayout appAbout;

  @NonNull
  public final RelativeLayout appAboutBlock;

  @NonNull
  public final TextView appAboutDetail;

  @NonNull
  public final TextView appAboutTitle;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CardView cvAbout;

  @NonNull
  public final ImageView icAppAbout;

  /**
   * This is the AppCompat Toolbar class, so the view with id toolbar must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView versionAndroid;

  @NonNull
  public final TextView versionIOS;

  private FragmentAboutBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout appAbout,
      @NonNull RelativeLayout appAboutBlock, @NonNull TextView appAboutDetail,
      @NonNull TextView appAboutTitle, @NonNull AppBarLayout appBarLayout,
      @NonNull CardView cvAbout, @NonNull ImageView icAppAbout, @NonNull Toolbar toolbar,
      @NonNull TextView versionAndroid, @NonNull TextView versionIOS) {
    this.rootView = rootView;
    this.appAbout = appAbout;
    this.appAboutBlock = appAboutBlock;
    this.appAboutDetail = appAboutDetail;
    this.appAboutTitle = appAboutTitle;
    this.appBarLayout = appBarLayout;
    this.cvAbout = cvAbout;
    this.icAppAbout = icAppAbout;
    this.toolbar = toolbar;
    this.versionAndroid = versionAndroid;
    this.versionIOS = versionIOS;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching, leaving the caller to
    // place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_about, parent, false);
    // Needs a non-null parent when true; the root is added before bind, so it stays attached even
    // if bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view breaks out and is named in the error.
    int id;
    missingId: {
      id = R.id.app_about;
      LinearLayout appAbout = rootView.findViewById(id);
      if (appAbout == null) {
        break missingId;
      }

      id = R.id.app_about_block;
      RelativeLayout appAboutBlock = rootView.findViewById(id);
      if (appAboutBlock == null) {
        break missingId;
      }

      id = R.id.app_about_detail;
      TextView appAboutDetail = rootView.findViewById(id);
      if (appAboutDetail == null) {
        break missingId;
      }

      id = R.id.app_about_title;
      TextView appAboutTitle = rootView.findViewById(id);
      if (appAboutTitle == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.cvAbout;
      CardView cvAbout = rootView.findViewById(id);
      if (cvAbout == null) {
        break missingId;
      }

      id = R.id.ic_app_about;
      ImageView icAppAbout = rootView.findViewById(id);
      if (icAppAbout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.versionAndroid;
      TextView versionAndroid = rootView.findViewById(id);
      if (versionAndroid == null) {
        break missingId;
      }

      id = R.id.versionIOS;
      TextView versionIOS = rootView.findViewById(id);
      if (versionIOS == null) {
        break missingId;
      }

      // The root is cast last, so a root that is not a FrameLayout shows up as a
      // ClassCastException after all ten lookups, not as the missing-view error.
      return new FragmentAboutBinding((FrameLayout) rootView, appAbout, appAboutBlock,
          appAboutDetail, appAboutTitle, appBarLayout, cvAbout, icAppAbout, toolbar, versionAndroid,
          versionIOS);
    }
    // Only the first missing view is named, since the ids after it are never checked; with
    // versionIOS alone missing, the other nine pass and id equals R.id.versionIOS.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
