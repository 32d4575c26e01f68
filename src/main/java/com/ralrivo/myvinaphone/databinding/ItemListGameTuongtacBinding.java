/*
 * Exposes the views of item_list_game_tuongtac as fields: name and description text, a gift image,
 * and a play button. Inflation creates the tree, and bind then resolves each view by id in a fixed
 * order. The binding is returned only if all four are found. Otherwise bind throws with the name
 * of the first absent id, so callers never receive a partly filled binding.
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

public final class ItemListGameTuongtacBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView gameDes;

  @NonNull
  public final TextView gameName;

  @NonNull
  public final ImageView imgGiftVplus;

  /**
   * Typed as Button, so a view with this id of any other class would make bind throw
   * ClassCastException.
   */
  @NonNull
  public final Button playGame;

  private ItemListGameTuongtacBinding(@NonNull LinearLayout rootView, @NonNull TextView gameDes,
      @NonNull TextView gameName, @NonNull ImageView imgGiftVplus, @NonNull Button playGame) {
    this.rootView = rootView;
    this.gameDes = gameDes;
    this.gameName = gameName;
    this.imgGiftVplus = imgGiftVplus;
    this.playGame = playGame;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListGameTuongtacBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; the root has no parent until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListGameTuongtacBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the item root because attaching is off here. A requested attach is done separately
    // below and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_list_game_tuongtac, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListGameTuongtacBinding bind(@NonNull View rootView) {
    int id;
    // Search order is game_des, game_name, img_gift_vplus, play_game. If both game_name and
    // play_game are absent, only game_name is reported.
    missingId: {
      id = R.id.game_des;
      TextView gameDes = rootView.findViewById(id);
      if (gameDes == null) {
        break missingId;
      }

      id = R.id.game_name;
      TextView gameName = rootView.findViewById(id);
      if (gameName == null) {
        break missingId;
      }

      id = R.id.img_gift_vplus;
      ImageView imgGiftVplus = rootView.findViewById(id);
      if (imgGiftVplus == null) {
        break missingId;
      }

      id = R.id.play_game;
      Button playGame = rootView.findViewById(id);
      if (playGame == null) {
        break missingId;
      }

      // Casting requires the layout's root to be a LinearLayout.
      return new ItemListGameTuongtacBinding((LinearLayout) rootView, gameDes, gameName,
          imgGiftVplus, playGame);
    }
    // The resource name comes from the id left by the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
