/*
 * Binds the recycler view and swipe-refresh layout of TuongTacFragment by id and clears both on
 * unbind. Lookups throw if either id is absent from the layout.
 */
package com.ralrivo.myvinaphone.activities.fragments.game_fragmment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrivo.myvinaphone.R;

public class TuongTacFragment_ViewBinding implements Unbinder {
  private TuongTacFragment target;

  public TuongTacFragment_ViewBinding(TuongTacFragment target, View source) {
    this.target = target;

    target.game_recycleview = Utils.findRequiredViewAsType(source, R.id.game_recycleview, "field 'game_recycleview'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_home, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    TuongTacFragment target = this.target;
    // A second call throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.game_recycleview = null;
    target.mRefreshLayout = null;
  }
}
