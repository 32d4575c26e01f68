/*
 * Wraps the fragment_lucky_game layout, exposing the LinearLayout root, one ImageView, two
 * TextViews and three Buttons as final fields. Construction goes through bind, reached either
 * directly with an inflated tree or through the inflate overloads. bind resolves the six children
 * by ID in a fixed order and throws on the first one not found, so a returned binding never holds
 * a null view.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class FragmentLuckyGameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; it is not looked up but taken from the root cast in bind.
   */
  @NonNull
  public final LinearLayout activityMain;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView gameTurnTxt;

  @NonNull
  public final Button lsBtn;

  @NonNull
  public final Button luatchoiBtn;

  @NonNull
  public final Button play;

  @NonNull
  public final TextView timerTxt;

  private FragmentLuckyGameBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityMain, @NonNull ImageView close,
      @NonNull TextView gameTurnTxt, @NonNull Button lsBtn, @NonNull Button luatchoiBtn,
      @NonNull Button play, @NonNull TextView timerTxt) {
    this.rootView = rootView;
    this.activityMain = activityMain;
    this.close = close;
    this.gameTurnTxt = gameTurnTxt;
    this.lsBtn = lsBtn;
    this.luatchoiBtn = luatchoiBtn;
    this.play = play;
    this.timerTxt = timerTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLuckyGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLuckyGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_lucky_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLuckyGameBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its ID.
    int id;
    missingId: {
      // The root doubles as activityMain, so it is cast first; a root that is not a LinearLayout
      // throws ClassCastException before any ID is checked.
      LinearLayout activityMain = (LinearLayout) rootView;

      id = R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      // Each check overwrites id first, so on failure the thrown message names the view looked up
      // last; with close present but game_turn_txt absent, the message carries the resource name
      // of game_turn_txt.
      id = R.id.game_turn_txt;
      TextView gameTurnTxt = rootView.findViewById(id);
      if (gameTurnTxt == null) {
        break missingId;
      }

      id = R.id.ls_btn;
      Button lsBtn = rootView.findViewById(id);
      if (lsBtn == null) {
        break missingId;
      }

      id = R.id.luatchoi_btn;
      Button luatchoiBtn = rootView.findViewById(id);
      if (luatchoiBtn == null) {
        break missingId;
      }

      id = R.id.play;
      Button play = rootView.findViewById(id);
      if (play == null) {
        break missingId;
      }

      id = R.id.timer_txt;
      TextView timerTxt = rootView.findViewById(id);
      if (timerTxt == null) {
        break missingId;
      }

      return new FragmentLuckyGameBinding((LinearLayout) rootView, activityMain, close, gameTurnTxt,
          lsBtn, luatchoiBtn, play, timerTxt);
    }
    // Reached only through a break; getResourceName converts the numeric id into a readable name
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
