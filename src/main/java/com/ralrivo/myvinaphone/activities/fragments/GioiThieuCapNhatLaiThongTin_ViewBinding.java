/*
 * Binds a GioiThieuCapNhatLaiThongTin to its layout. It assigns the title, back and update views
 * to the fragment's fields and routes debounced clicks on the back icon and the update button to
 * the fragment's handlers. unbind clears the fields and listeners, and can succeed only once.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrivo.myvinaphone.R;

public class GioiThieuCapNhatLaiThongTin_ViewBinding implements Unbinder {
  private GioiThieuCapNhatLaiThongTin target;

  private View viewIvBack;

  private View viewBtnCapNhatThongTin;

  /**
   * A missing view or one of the wrong class makes Utils throw IllegalStateException here. Each of
   * the two clickable views is looked up once, then used both for the field cast and for the
   * listener.
   */
  public GioiThieuCapNhatLaiThongTin_ViewBinding(final GioiThieuCapNhatLaiThongTin target,
      View source) {
    this.target = target;

    View view;
    target.mTvTitleTextView = Utils.findRequiredViewAsType(source, R.id.tvTitleToolbar, "field 'mTvTitleTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'mIvBack' and method 'onClickBack'");
    target.mIvBack = Utils.castView(view, R.id.ivBack, "field 'mIvBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCapNhatThongTin, "field 'mBtnCapNhatThongTin' and method 'onClickCapNhatThongTin'");
    target.mBtnCapNhatThongTin = Utils.castView(view, R.id.btnCapNhatThongTin, "field 'mBtnCapNhatThongTin'", Button.class);
    viewBtnCapNhatThongTin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCapNhatThongTin();
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing target before anything else makes a repeated call throw at the check. Removing the
    // listeners drops their captured references to the fragment.
    GioiThieuCapNhatLaiThongTin target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitleTextView = null;
    target.mIvBack = null;
    target.mBtnCapNhatThongTin = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewBtnCapNhatThongTin.setOnClickListener(null);
    viewBtnCapNhatThongTin = null;
  }
}
