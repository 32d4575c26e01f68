/*
 * Fills GameLiXiActivity's close icon, history and help texts, open-count text and gift list from
 * a view tree, and unbind sets them back to null. tvHistory is found under the id textView7, so
 * renaming that id in the layout breaks this lookup. A missing or mistyped id throws while the
 * binding is built, before the activity uses the fields.
 */
package com.ralrivo.myvinaphone.activities.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrivo.myvinaphone.R;

/**
 * Binds the lucky-money screen's views (the same ids as FragmentGameLixiBinding). It binds no click
 * handler: the activity sets its listeners itself.
 */
public class GameLiXiActivity_ViewBinding implements Unbinder {
  private GameLiXiActivity target;

  public GameLiXiActivity_ViewBinding(GameLiXiActivity target) {
    // Searching from the decor view reaches every view in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  public GameLiXiActivity_ViewBinding(GameLiXiActivity target, View source) {
    this.target = target;

    target.ivClose = Utils.findRequiredViewAsType(source, R.id.ivClose, "field 'ivClose'", ImageView.class);
    target.tvHistory = Utils.findRequiredViewAsType(source, R.id.textView7, "field 'tvHistory'", TextView.class);
    target.tvHelp = Utils.findRequiredViewAsType(source, R.id.tvHelp, "field 'tvHelp'", TextView.class);
    target.tvLuotMo = Utils.findRequiredViewAsType(source, R.id.tvLuotMo, "field 'tvLuotMo'", TextView.class);
    target.rvLixi = Utils.findRequiredViewAsType(source, R.id.rc_lixi, "field 'rvLixi'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GameLiXiActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.tvHistory = null;
    target.tvHelp = null;
    target.tvLuotMo = null;
    target.rvLixi = null;
  }
}
