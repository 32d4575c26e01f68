/*
 * Binds the mytv_layout tree: a FrameLayout root with three text views and a Spinner. inflate
 * creates the tree without attaching it, optionally adds it to the parent, and delegates to bind.
 * bind resolves the four children in a fixed order and either builds the binding or throws naming
 * the first absent id.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class MytvLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView mytv;

  @NonNull
  public final TextView mytvPackage;

  @NonNull
  public final TextView mytvTarget;

  @NonNull
  public final Spinner tvMyTVAccount;

  private MytvLayoutBinding(@NonNull FrameLayout rootView, @NonNull TextView mytv,
      @NonNull TextView mytvPackage, @NonNull TextView mytvTarget,
      @NonNull Spinner tvMyTVAccount) {
    this.rootView = rootView;
    this.mytv = mytv;
    this.mytvPackage = mytvPackage;
    this.mytvTarget = mytvTarget;
    this.tvMyTVAccount = tvMyTVAccount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MytvLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MytvLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent but false lets the parent size the root, while bind still receives the
    // inflated root instead of the container.
    View root = inflater.inflate(R.layout.mytv_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MytvLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup leaves this block at once with id set to the view it was looking for;
    // only a complete set reaches the constructor.
    missingId: {
      id = R.id.mytv;
      TextView mytv = (TextView) rootView.findViewById(id);
      if (mytv == null) {
        break missingId;
      }

      id = R.id.mytv_package;
      TextView mytvPackage = (TextView) rootView.findViewById(id);
      if (mytvPackage == null) {
        break missingId;
      }

      id = R.id.mytv_target;
      TextView mytvTarget = (TextView) rootView.findViewById(id);
      if (mytvTarget == null) {
        break missingId;
      }

      id = R.id.tvMyTVAccount;
      // The view with this id must be a Spinner or a subclass, or the cast throws
      // ClassCastException rather than reporting it missing.
      Spinner tvMyTVAccount = (Spinner) rootView.findViewById(id);
      if (tvMyTVAccount == null) {
        break missingId;
      }

      // The root itself must be a FrameLayout; the children were found anywhere below it by
      // findViewById, not necessarily as direct children.
      return new MytvLayoutBinding((FrameLayout) rootView, mytv, mytvPackage, mytvTarget,
          tvMyTVAccount);
    }
    // For example, if only mytv_target is absent, the first two lookups succeed, id is left at
    // R.id.mytv_target, and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
