/*
 * Holds the views of the fragment_ask_question layout: three buttons, a linear step container, a
 * frame used as a page host and a toolbar. Callers inflate the layout through inflate, optionally
 * attaching it to a parent, or call bind on an existing tree. bind fetches each required child by
 * ID in declaration order and throws a NullPointerException naming the first missing one. Only a
 * fully resolved binding is ever returned.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class FragmentAskQuestionBinding implements ViewBinding {
  /**
   * Root returned by getRoot. bind casts the root view to FrameLayout, so the layout's top element
   * must be one.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnAskNext;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnFinish;

  @NonNull
  public final LinearLayout nextStep;

  @NonNull
  public final FrameLayout pushNextPage;

  /**
   * Typed as the androidx Toolbar, so the layout must use that class. A framework Toolbar in the
   * layout fails the cast in bind.
   */
  @NonNull
  public final Toolbar toolbarQuestion;

  private FragmentAskQuestionBinding(@NonNull FrameLayout rootView, @NonNull Button btnAskNext,
      @NonNull Button btnBack, @NonNull Button btnFinish, @NonNull LinearLayout nextStep,
      @NonNull FrameLayout pushNextPage, @NonNull Toolbar toolbarQuestion) {
    this.rootView = rootView;
    this.btnAskNext = btnAskNext;
    this.btnBack = btnBack;
    this.btnFinish = btnFinish;
    this.nextStep = nextStep;
    this.pushNextPage = pushNextPage;
    this.toolbarQuestion = toolbarQuestion;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAskQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAskQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false here. Whether the view gets attached depends only on
    // attachToParent.
    View root = inflater.inflate(R.layout.fragment_ask_question, parent, false);
    // parent must be non-null when this is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAskQuestionBinding bind(@NonNull View rootView) {
    // Holds the current lookup's ID, so the code after the labeled block knows which view was
    // missing.
    int id;
    missingId: {
      id = R.id.btnAskNext;
      Button btnAskNext = (Button) rootView.findViewById(id);
      if (btnAskNext == null) {
        break missingId;
      }

      id = R.id.btnBack;
      Button btnBack = (Button) rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnFinish;
      Button btnFinish = (Button) rootView.findViewById(id);
      if (btnFinish == null) {
        break missingId;
      }

      id = R.id.nextStep;
      LinearLayout nextStep = (LinearLayout) rootView.findViewById(id);
      if (nextStep == null) {
        break missingId;
      }

      id = R.id.pushNextPage;
      FrameLayout pushNextPage = (FrameLayout) rootView.findViewById(id);
      if (pushNextPage == null) {
        break missingId;
      }

      // The XML ID toolbar_question maps to the field toolbarQuestion. Error messages show the XML
      // form.
      id = R.id.toolbar_question;
      Toolbar toolbarQuestion = (Toolbar) rootView.findViewById(id);
      if (toolbarQuestion == null) {
        break missingId;
      }

      // Only reached when all six lookups returned non-null views.
      return new FragmentAskQuestionBinding((FrameLayout) rootView, btnAskNext, btnBack, btnFinish,
          nextStep, pushNextPage, toolbarQuestion);
    }
    // Resolves the ID of the first missing view to its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
