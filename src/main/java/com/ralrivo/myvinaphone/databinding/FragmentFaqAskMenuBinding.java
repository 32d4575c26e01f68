/*
 * Binds the views of the fragment_faq_ask_menu layout: a FrameLayout root holding a send button,
 * two text fields and a LinearLayout. The inflate overloads inflate that layout and pass its root
 * to bind. Code that already has the inflated view can call bind directly. bind looks up every
 * required child by ID, then either returns a binding holding all of them or throws as soon as one
 * is absent.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class FragmentFaqAskMenuBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btSend;

  @NonNull
  public final EditText edContact;

  @NonNull
  public final EditText edContent;

  @NonNull
  public final LinearLayout lyFeedbackLayout;

  private FragmentFaqAskMenuBinding(@NonNull FrameLayout rootView, @NonNull Button btSend,
      @NonNull EditText edContact, @NonNull EditText edContent,
      @NonNull LinearLayout lyFeedbackLayout) {
    this.rootView = rootView;
    this.btSend = btSend;
    this.edContact = edContact;
    this.edContent = edContent;
    this.lyFeedbackLayout = lyFeedbackLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFaqAskMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFaqAskMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters from it. Attaching
    // happens separately below, so with attachToParent true the parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_faq_ask_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFaqAskMenuBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every failed lookup one exit. Each step records its ID before
    // looking it up, so after a break, id names the first missing view. For example, if edContact
    // is absent, id is R.id.edContact and the later lookups never run.
    missingId: {
      id = R.id.btSend;
      Button btSend = rootView.findViewById(R.id.btSend);
      if (btSend == null) {
        break missingId;
      }

      id = R.id.edContact;
      EditText edContact = rootView.findViewById(R.id.edContact);
      if (edContact == null) {
        break missingId;
      }

      id = R.id.edContent;
      EditText edContent = rootView.findViewById(R.id.edContent);
      if (edContent == null) {
        break missingId;
      }

      id = R.id.lyFeedbackLayout;
      LinearLayout lyFeedbackLayout = rootView.findViewById(R.id.lyFeedbackLayout);
      if (lyFeedbackLayout == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. The passed view must itself be a FrameLayout,
      // or this cast throws ClassCastException.
      return new FragmentFaqAskMenuBinding((FrameLayout) rootView, btSend, edContact, edContent,
          lyFeedbackLayout);
    }
    // The numeric ID is turned into its full resource name so the exception message says which
    // view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
