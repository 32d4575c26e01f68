/*
 * Connects the activity's back image view. It looks up ivBack, stores it in mIvBack and sends
 * clicks to onClickBack through a debouncing listener; unbind clears the field and the listener.
 */
package com.ralrivo.myvinaphone.activities.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrivo.myvinaphone.R;

public class KyDienTuActivity_ViewBinding implements Unbinder {
  private KyDienTuActivity target;

  private View backView;

  public KyDienTuActivity_ViewBinding(KyDienTuActivity target) {
    // Without an explicit root, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public KyDienTuActivity_ViewBinding(final KyDienTuActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'mIvBack' and method 'onClickBack'");
    target.mIvBack = Utils.castView(view, R.id.ivBack, "field 'mIvBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  @Override
  public void unbind() {
    KyDienTuActivity target = this.target;
    // A second unbind fails fast. The target is dropped first so the binding no longer holds the
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
