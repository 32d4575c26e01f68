/*
 * Connects NapTheNewFragment to its inflated views. The constructor runs required lookups for the
 * back icon, toolbar title, root layout, radio group, login button and history text. Debounced
 * clicks on three of them forward to onClickBack, onClickbtLogin and onClicktvHistory. unbind
 * nulls the six fields and removes the three listeners, and a second call throws
 * IllegalStateException.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrivo.myvinaphone.R;

public class NapTheNewFragment_ViewBinding implements Unbinder {
  private NapTheNewFragment target;

  /**
   * The three clickable views are held separately so unbind can clear their listeners after the
   * fragment's own fields are nulled.
   */
  private View ivBackClickView;

  private View btLoginClickView;

  private View tvHistoryClickView;

  /**
   * Each required lookup throws if the id is absent, using the quoted description in its message,
   * and the class argument checks and casts the found view.
   */
  public NapTheNewFragment_ViewBinding(final NapTheNewFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'mIvBack' and method 'onClickBack'");
    target.mIvBack = Utils.castView(view, R.id.ivBack, "field 'mIvBack'", ImageView.class);
    ivBackClickView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a fast double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBack();
      }
    });
    target.mTvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tvTitleToolbar, "field 'mTvTitleToolbar'", TextView.class);
    target.rootview = Utils.findRequiredViewAsType(source, R.id.rootviewNapThe, "field 'rootview'", LinearLayout.class);
    target.radioGroupNapThe = Utils.findRequiredViewAsType(source, R.id.radioGroupNapThe, "field 'radioGroupNapThe'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.btLogin, "field 'btLogin' and method 'onClickbtLogin'");
    target.btLogin = Utils.castView(view, R.id.btLogin, "field 'btLogin'", Button.class);
    btLoginClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickbtLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvHistory, "field 'tvHistory' and method 'onClicktvHistory'");
    target.tvHistory = Utils.castView(view, R.id.tvHistory, "field 'tvHistory'", TextView.class);
    tvHistoryClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicktvHistory();
      }
    });
  }

  @Override
  public void unbind() {
    NapTheNewFragment target = this.target;
    // A null target means unbind has already run, so the second call fails instead of reaching
    // null click views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitleToolbar = null;
    target.rootview = null;
    target.radioGroupNapThe = null;
    target.btLogin = null;
    target.tvHistory = null;

    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    btLoginClickView.setOnClickListener(null);
    btLoginClickView = null;
    tvHistoryClickView.setOnClickListener(null);
    tvHistoryClickView = null;
  }
}
