/*
 * Exposes the lucky-wheel screen's views as typed fields: four buttons, the close image, the
 * wheel, a spinner and two text views. Static factories either inflate
 * R.layout.fragment_game_roulette or attach to a view already built from it, going through
 * ViewDataBinding with the default component unless one is given, and a subclass fills the fields.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.ralrivo.myvinaphone.R;
import rubikstudio.library.LuckyWheelView;

/**
 * Data-binding base for R.layout.fragment_game_roulette: the lucky wheel, its code spinner and remaining turns, and the play, play-all, history and rule buttons.
 */
public abstract class FragmentGameRouletteBinding extends ViewDataBinding {
  @NonNull
  public final Button btnHistory;

  @NonNull
  public final Button btnPlay;

  @NonNull
  public final Button btnPlayAll;

  @NonNull
  public final Button btnRule;

  @NonNull
  public final ImageView ivClose;

  /**
   * A LuckyWheelView from the rubikstudio library; whatever the layout declares under this id must
   * be that class or the subclass's cast fails.
   */
  @NonNull
  public final LuckyWheelView ivRouletteTable;

  @NonNull
  public final Spinner spinner;

  @NonNull
  public final TextView tvRemainTurn;

  @NonNull
  public final TextView tvTitle;

  /**
   * Four Button parameters come in a row, so the order here must match the order the subclass
   * passes slots 1 to 4; a swap still compiles but wires the wrong buttons.
   */
  protected FragmentGameRouletteBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnHistory, Button btnPlay, Button btnPlayAll, Button btnRule, ImageView ivClose, LuckyWheelView ivRouletteTable, Spinner spinner, TextView tvRemainTurn, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnHistory = btnHistory;
    this.btnPlay = btnPlay;
    this.btnPlayAll = btnPlayAll;
    this.btnRule = btnRule;
    this.ivClose = ivClose;
    this.ivRouletteTable = ivRouletteTable;
    this.spinner = spinner;
    this.tvRemainTurn = tvRemainTurn;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FragmentGameRouletteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component; attachToRoot adds the new view to root
    // only when true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGameRouletteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentGameRouletteBinding>inflateInternal(inflater, R.layout.fragment_game_roulette, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGameRouletteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGameRouletteBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the view is detached and its layout_ attributes are not turned
    // into layout params.
    return ViewDataBinding.<FragmentGameRouletteBinding>inflateInternal(inflater, R.layout.fragment_game_roulette, null, false, component);
  }

  public static FragmentGameRouletteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGameRouletteBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the library's result for this layout id; the view must be the root of a
    // fragment_game_roulette inflation.
    return (FragmentGameRouletteBinding)bind(component, view, R.layout.fragment_game_roulette);
  }
}
