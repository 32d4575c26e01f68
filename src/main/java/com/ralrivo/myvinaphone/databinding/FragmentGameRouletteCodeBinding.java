/*
 * Plain view binding for the roulette code list screen: inflate loads
 * R.layout.fragment_game_roulette_code and hands the root to bind, which looks up six views by id
 * and builds the holder only when all are present. A missing view stops binding with a
 * NullPointerException naming that id, and getRoot returns the LinearLayout root.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.tkrefreshlayout.TwinklingRefreshLayout;

/**
 * Holds the views of R.layout.fragment_game_roulette_code: the roulette codes list with pull-to-refresh, its title, prize button and close button.
 */
public final class FragmentGameRouletteCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TwinklingRefreshLayout allRefressLayout;

  @NonNull
  public final Button btnPrize;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View view;

  /**
   * Private, so instances come only from bind, after every view has been found non-null.
   */
  private FragmentGameRouletteCodeBinding(@NonNull LinearLayout rootView, @NonNull TwinklingRefreshLayout allRefressLayout, @NonNull Button btnPrize, @NonNull ImageView ivClose, @NonNull RecyclerView recyclerView, @NonNull TextView tvTitle, @NonNull View view) {
    this.rootView = rootView;
    this.allRefressLayout = allRefressLayout;
    this.btnPrize = btnPrize;
    this.ivClose = ivClose;
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGameRouletteCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGameRouletteCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so its layout params apply, but never attaches here; attaching is done by hand
    // below so bind always gets the inflated root, not parent. With attachToParent true, parent
    // must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_game_roulette_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGameRouletteCodeBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: each lookup sets id first, so a break leaves id naming the first view not
    // found; for example, if btnPrize is absent, id is R.id.btnPrize and ivClose is never
    // searched.
    missingId: {
      id = R.id.allRefressLayout;
      TwinklingRefreshLayout allRefressLayout = (TwinklingRefreshLayout) rootView.findViewById(id);
      if (allRefressLayout == null) {
        break missingId;
      }

      id = R.id.btnPrize;
      Button btnPrize = (Button) rootView.findViewById(id);
      if (btnPrize == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = (ImageView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast requires the layout root to be a
      // LinearLayout.
      return new FragmentGameRouletteCodeBinding((LinearLayout) rootView, allRefressLayout, btnPrize, ivClose, recyclerView, tvTitle, view);
    }
    // getResourceName gives the id in package:type/entry form for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
