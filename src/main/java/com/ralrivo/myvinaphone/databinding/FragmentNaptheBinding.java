/*
 * Wraps one inflated fragment_napthe layout and exposes typed fields for its views: a button, a
 * card, two images, a radio group with two radio buttons, a toolbar row and two text views.
 * Callers either inflate the layout with one of the two inflate methods or pass an already
 * inflated tree to bind. Both paths end in bind, which looks up every view by ID and only then
 * builds the instance. A binding therefore holds all its views or is never created. The root
 * LinearLayout is held twice, once privately for getRoot and once as rootviewNapThe.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class FragmentNaptheBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btLogin;

  @NonNull
  public final CardView cardViewService;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final RadioGroup radioGroupNapThe;

  @NonNull
  public final RadioButton rdTheCao;

  @NonNull
  public final RadioButton rdViVNPT;

  @NonNull
  public final LinearLayout rltToolbar;

  @NonNull
  public final LinearLayout rootviewNapThe;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView tvHistory;

  /**
   * Private so that bind is the only way in, and every argument has already been found in the tree
   * before the object exists.
   */
  private FragmentNaptheBinding(@NonNull LinearLayout rootView, @NonNull Button btLogin,
      @NonNull CardView cardViewService, @NonNull ImageView imageView2,
      @NonNull ImageView imageView3, @NonNull RadioGroup radioGroupNapThe,
      @NonNull RadioButton rdTheCao, @NonNull RadioButton rdViVNPT,
      @NonNull LinearLayout rltToolbar, @NonNull LinearLayout rootviewNapThe,
      @NonNull TextView textView5, @NonNull TextView tvHistory) {
    this.rootView = rootView;
    this.btLogin = btLogin;
    this.cardViewService = cardViewService;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.radioGroupNapThe = radioGroupNapThe;
    this.rdTheCao = rdTheCao;
    this.rdViVNPT = rdViVNPT;
    this.rltToolbar = rltToolbar;
    this.rootviewNapThe = rootviewNapThe;
    this.textView5 = textView5;
    this.tvHistory = tvHistory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNaptheBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNaptheBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so that it can build layout params of the parent's
    // type, and attaching stays under this method's control. With attachToParent true, the parent
    // must not be null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_napthe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNaptheBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and its ID is reported.
    int id;
    missingId: {
      // Each id assignment comes before its lookup, so when a lookup returns null, id still names
      // the missing view. For example, if only textView5 is absent, the checks pass through
      // rltToolbar and the message names textView5.
      id = R.id.btLogin;
      Button btLogin = rootView.findViewById(R.id.btLogin);
      if (btLogin == null) {
        break missingId;
      }

      id = R.id.cardViewService;
      CardView cardViewService = rootView.findViewById(R.id.cardViewService);
      if (cardViewService == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = rootView.findViewById(R.id.imageView2);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = rootView.findViewById(R.id.imageView3);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.radioGroupNapThe;
      RadioGroup radioGroupNapThe = rootView.findViewById(R.id.radioGroupNapThe);
      if (radioGroupNapThe == null) {
        break missingId;
      }

      id = R.id.rdTheCao;
      RadioButton rdTheCao = rootView.findViewById(R.id.rdTheCao);
      if (rdTheCao == null) {
        break missingId;
      }

      id = R.id.rdViVNPT;
      RadioButton rdViVNPT = rootView.findViewById(R.id.rdViVNPT);
      if (rdViVNPT == null) {
        break missingId;
      }

      id = R.id.rltToolbar;
      LinearLayout rltToolbar = rootView.findViewById(R.id.rltToolbar);
      if (rltToolbar == null) {
        break missingId;
      }

      // The root itself serves as rootviewNapThe and is never searched for, so it can never be
      // reported missing. The cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout rootviewNapThe = (LinearLayout) rootView;

      id = R.id.textView5;
      TextView textView5 = rootView.findViewById(R.id.textView5);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.tvHistory;
      TextView tvHistory = rootView.findViewById(R.id.tvHistory);
      if (tvHistory == null) {
        break missingId;
      }

      return new FragmentNaptheBinding((LinearLayout) rootView, btLogin, cardViewService, imageView2,
          imageView3, radioGroupNapThe, rdTheCao, rdViVNPT, rltToolbar, rootviewNapThe, textView5,
          tvHistory);
    }
    // Reached only after a break. getResourceName turns the int ID into its full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
