/*
 * Wires the number-change confirmation fragment's seven view fields from the inflated layout. It
 * also attaches debounced click listeners that call onClickBack, onClickXacNhan and onClickOTP.
 * The three clickable views are kept in their own fields so that unbind can detach their
 * listeners. A required view missing from the layout makes the constructor throw. unbind clears
 * everything and throws if called a second time.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrivo.myvinaphone.R;

public class XacNhanDoiSoFragment_ViewBinding implements Unbinder {
  private XacNhanDoiSoFragment target;

  private View view2131363654;

  private View view2131367105;

  private View view2131362248;

  public XacNhanDoiSoFragment_ViewBinding(final XacNhanDoiSoFragment target, View source) {
    this.target = target;

    View view;
    // Lookup and cast are done separately so the same View can also receive a listener. The
    // description names both the field and the method for the error message.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'mIvBack' and method 'onClickBack'");
    target.mIvBack = Utils.castView(view, R.id.ivBack, "field 'mIvBack'", ImageView.class);
    view2131363654 = view;
    // The debouncing listener suppresses rapid repeated taps, so quick double taps do not trigger
    // the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    target.mTvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tvTitleToolbar, "field 'mTvTitleToolbar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvXacNhan, "field 'mTvXacNhan' and method 'onClickXacNhan'");
    target.mTvXacNhan = Utils.castView(view, R.id.tvXacNhan, "field 'mTvXacNhan'", TextView.class);
    view2131367105 = view;
    // A double tap on confirm opens only one confirmation dialog, which guards against sending the
    // request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickXacNhan();
      }
    });
    target.mEtSoHienTai = Utils.findRequiredViewAsType(source, R.id.etSoHienTai, "field 'mEtSoHienTai'", EditText.class);
    target.mEtSoMoi = Utils.findRequiredViewAsType(source, R.id.etSoMoi, "field 'mEtSoMoi'", EditText.class);
    target.mEtOTP = Utils.findRequiredViewAsType(source, R.id.etOtp, "field 'mEtOTP'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnReOtp, "field 'mBtnReOtp' and method 'onClickOTP'");
    target.mBtnReOtp = Utils.castView(view, R.id.btnReOtp, "field 'mBtnReOtp'", Button.class);
    view2131362248 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOTP();
      }
    });
  }

  @Override
  public void unbind() {
    XacNhanDoiSoFragment target = this.target;
    // A second unbind throws instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitleToolbar = null;
    target.mTvXacNhan = null;
    target.mEtSoHienTai = null;
    target.mEtSoMoi = null;
    target.mEtOTP = null;
    target.mBtnReOtp = null;

    // Listeners are removed through the stored view references, because the target's fields were
    // already set to null above.
    view2131363654.setOnClickListener(null);
    view2131363654 = null;
    view2131367105.setOnClickListener(null);
    view2131367105 = null;
    view2131362248.setOnClickListener(null);
    view2131362248 = null;
  }
}
