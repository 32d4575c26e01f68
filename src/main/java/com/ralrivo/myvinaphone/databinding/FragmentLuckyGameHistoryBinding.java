/*
 * Binds the fragment_lucky_game_history layout, whose LinearLayout root also serves as
 * activityMain, plus a close ImageView and a RecyclerView. The inflate overloads create the tree
 * and call bind, which checks the two children in order and constructs the binding only if both
 * are present.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class FragmentLuckyGameHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the root itself, not to a separate child.
   */
  @NonNull
  public final LinearLayout activityMain;

  @NonNull
  public final ImageView close;

  @NonNull
  public final RecyclerView gameHisRecycle;

  private FragmentLuckyGameHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityMain, @NonNull ImageView close,
      @NonNull RecyclerView gameHisRecycle) {
    this.rootView = rootView;
    this.activityMain = activityMain;
    this.close = close;
    this.gameHisRecycle = gameHisRecycle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLuckyGameHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLuckyGameHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_lucky_game_history, parent, false);
    // Attaching after inflation, rather than passing true to the inflater, keeps root pointing at
    // the layout's own top view so bind can cast it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLuckyGameHistoryBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its ID.
    int id;
    missingId: {
      LinearLayout activityMain = (LinearLayout) rootView;

      id = R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      // If close was found but game_his_recycle was not, id now holds game_his_recycle and the
      // exception names it.
      id = R.id.game_his_recycle;
      RecyclerView gameHisRecycle = rootView.findViewById(id);
      if (gameHisRecycle == null) {
        break missingId;
      }

      // rootView is cast a second time here; it is the same object already held as activityMain.
      return new FragmentLuckyGameHistoryBinding((LinearLayout) rootView, activityMain, close,
          gameHisRecycle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
