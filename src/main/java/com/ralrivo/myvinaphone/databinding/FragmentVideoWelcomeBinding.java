/*
 * Binds the fragment_video_welcome layout: an image, a title, a content text view and a
 * LinearLayout, all found by id under a RelativeLayout root. Every inflate overload hands its root
 * to bind. bind checks the views in a fixed order and builds the binding only when all four are
 * present. Otherwise it throws with the resource name of the first one it could not find.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class FragmentVideoWelcomeBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView slideImg;

  public final TextView tvContent;

  public final TextView tvTitle;

  public final LinearLayout txtView;

  private FragmentVideoWelcomeBinding(RelativeLayout rootView,
      ImageView slideImg, TextView tvContent, TextView tvTitle,
      LinearLayout txtView) {
    this.rootView = rootView;
    this.slideImg = slideImg;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.txtView = txtView;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragmentVideoWelcomeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach, so it returns the layout's root for bind to cast rather
   * than the parent. The optional addView afterwards needs a non-null parent.
   */
  public static FragmentVideoWelcomeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_video_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentVideoWelcomeBinding bind(View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // The order is slideImg, tvContent, tvTitle, txtView. For example, with tvTitle and txtView
    // both missing, only tvTitle is reported.
    missingId: {
      id = R.id.slideImg;
      ImageView slideImg = rootView.findViewById(R.id.slideImg);
      if (slideImg == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = rootView.findViewById(R.id.tvContent);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(R.id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.txtView;
      // txtView is typed as LinearLayout, so the id must resolve to a LinearLayout or a subclass
      // of it.
      LinearLayout txtView = rootView.findViewById(R.id.txtView);
      if (txtView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; another type throws
      // ClassCastException.
      return new FragmentVideoWelcomeBinding((RelativeLayout) rootView, slideImg, tvContent, tvTitle,
          txtView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
