/*
 * Connects GameLuckyPlayFragment to its layout: the constructor looks up three views and stores
 * them in the fragment's fields. It also attaches listeners to the close, ls_btn and luatchoi_btn
 * views that call the matching fragment methods. unbind reverses all of this and may run only
 * once.
 */
package com.ralrivo.myvinaphone.activities.fragments.game_fragmment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrivo.myvinaphone.R;

public class GameLuckyPlayFragment_ViewBinding implements Unbinder {
  private GameLuckyPlayFragment target;

  private View viewClose;

  private View viewLsBtn;

  private View viewLuatchoiBtn;

  /**
   * findRequiredView and findRequiredViewAsType throw if an id is missing from the source layout,
   * so every view listed here must exist. DebouncingOnClickListener drops rapid repeated clicks.
   */
  public GameLuckyPlayFragment_ViewBinding(final GameLuckyPlayFragment target, View source) {
    this.target = target;

    View view;
    target.game_turn_txt = Utils.findRequiredViewAsType(source, R.id.game_turn_txt, "field 'game_turn_txt'", TextView.class);
    target.timer_txt = Utils.findRequiredViewAsType(source, R.id.timer_txt, "field 'timer_txt'", TextView.class);
    target.playButton = Utils.findRequiredViewAsType(source, R.id.play, "field 'playButton'", Button.class);
    view = Utils.findRequiredView(source, R.id.close, "method 'OnCloseClick'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnCloseClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ls_btn, "method 'OnLsClick'");
    viewLsBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnLsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.luatchoi_btn, "method 'onLuatChoiClick'");
    viewLuatchoiBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLuatChoiClick();
      }
    });
  }

  @Override
  public void unbind() {
    GameLuckyPlayFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.game_turn_txt = null;
    target.timer_txt = null;
    target.playButton = null;

    // Removing the listeners drops their references to the fragment, and nulling the fields
    // releases the views.
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewLsBtn.setOnClickListener(null);
    viewLsBtn = null;
    viewLuatchoiBtn.setOnClickListener(null);
    viewLuatchoiBtn = null;
  }
}
