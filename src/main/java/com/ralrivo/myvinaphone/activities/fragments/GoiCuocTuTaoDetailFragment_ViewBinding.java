/*
 * Connects a GoiCuocTuTaoDetailFragment to the views inside its inflated layout, and later
 * disconnects it. The constructor looks up each view by id in the given root, stores it in a field
 * of the fragment, and wires twelve clickable views to fragment methods. Five of the plus/minus
 * pairs each sit beside a seek bar and two text views, and each pair sends clicks to its own
 * handler methods. The unbind method reverses this once: it clears the fragment's fields and then
 * detaches the listeners. A second unbind call throws.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrivo.myvinaphone.R;

public class GoiCuocTuTaoDetailFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; null means unbind has already run, and unbind checks this to reject
   * a second call.
   */
  private GoiCuocTuTaoDetailFragment target;

  /**
   * The clickable views are kept here as well as in the fragment's fields, because unbind nulls
   * the fragment's fields before it detaches listeners and still needs these references to do so.
   */
  private View plusNoiMangView;
  private View minusNoiMangView;
  private View plusNgoaiMangView;
  private View minusNgoaiMangView;
  private View plusTNNoiMangView;
  private View minusTNNoiMangView;
  private View plusTNNgoaiMangView;
  private View minusTNNgoaiMangView;
  private View plusPKDataView;
  private View minusPKDataView;
  private View tangQuaView;
  private View dangKyView;

  /**
   * The root view is searched for every id. Each required lookup throws if the id is missing or
   * the view has the wrong type, so a layout without any of these ids fails here rather than on a
   * later click. The quoted description strings are used only in that error message.
   */
  public GoiCuocTuTaoDetailFragment_ViewBinding(final GoiCuocTuTaoDetailFragment target,
      View source) {
    this.target = target;

    // This local is reused for every clickable view, and it holds the raw view between the lookup
    // and the cast.
    View view;
    target.mTvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tvTitleToolbar, "field 'mTvTitleToolbar'", TextView.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'mIvBack'", ImageView.class);
    target.spMobileAccount = Utils.findRequiredViewAsType(source, R.id.spMobileAccount, "field 'spMobileAccount'", Spinner.class);
    // A clickable view takes two steps, a raw lookup and then a cast. The raw view gets the
    // listener and is saved in the private field, and the cast result goes into the fragment's
    // field.
    view = Utils.findRequiredView(source, R.id.plusNoiMang, "field 'mIvPlusNoiMang' and method 'onClickPlusNoiMang'");
    target.mIvPlusNoiMang = Utils.castView(view, R.id.plusNoiMang, "field 'mIvPlusNoiMang'", ImageView.class);
    plusNoiMangView = view;
    // Clicks reach doClick instead of onClick. The debouncing base class drops a click that
    // arrives before the previous one has been handled, so a fast double tap on plus runs
    // onClickPlusNoiMang once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The anonymous listener captures target, so the view holds a reference to the fragment
        // until unbind removes this listener.
        target.onClickPlusNoiMang();
      }
    });
    // Same pattern as the plus button, but it routes to onClickminusNoiMang. The lowercase m in
    // the name has to match the fragment's method exactly.
    view = Utils.findRequiredView(source, R.id.minusNoiMang, "field 'mIvMinusNoiMang' and method 'onClickminusNoiMang'");
    target.mIvMinusNoiMang = Utils.castView(view, R.id.minusNoiMang, "field 'mIvMinusNoiMang'", ImageView.class);
    minusNoiMangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickminusNoiMang();
      }
    });
    // The seek bar and its two text views are bound by type only, with no listener. Whatever
    // reacts to seek bar changes is not attached here.
    target.mSeekBarNoiMang = Utils.findRequiredViewAsType(source, R.id.seekBarNoiMang, "field 'mSeekBarNoiMang'", AppCompatSeekBar.class);
    target.mTvPhutNoiMang = Utils.findRequiredViewAsType(source, R.id.tvPhutNoiMang, "field 'mTvPhutNoiMang'", TextView.class);
    target.mTvTienNoiMang = Utils.findRequiredViewAsType(source, R.id.tvTienNoiMang, "field 'mTvTienNoiMang'", TextView.class);
    // The block for the first pair repeats here for NgoaiMang, then TNNoiMang, TNNgoaiMang and
    // PKDATA: plus button, minus button, seek bar, then two text views.
    view = Utils.findRequiredView(source, R.id.plusNgoaiMang, "field 'mIvPlusNgoaiMang' and method 'onClickPlusNgoaiMang'");
    target.mIvPlusNgoaiMang = Utils.castView(view, R.id.plusNgoaiMang, "field 'mIvPlusNgoaiMang'", ImageView.class);
    plusNgoaiMangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickPlusNgoaiMang();
      }
    });
    view = Utils.findRequiredView(source, R.id.minusNgoaiMang, "field 'mIvMinusNgoaiMang' and method 'onClickminusNgoaiMang'");
    target.mIvMinusNgoaiMang = Utils.castView(view, R.id.minusNgoaiMang, "field 'mIvMinusNgoaiMang'", ImageView.class);
    minusNgoaiMangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickminusNgoaiMang();
      }
    });
    // The field is spelled mSeekbarNgoaiMang with a lowercase b, unlike the other seek bar fields.
    // Any code that uses it must use this spelling.
    target.mSeekbarNgoaiMang = Utils.findRequiredViewAsType(source, R.id.seekBarNgoaiMang, "field 'mSeekbarNgoaiMang'", AppCompatSeekBar.class);
    target.mTvPhutNgoaiMang = Utils.findRequiredViewAsType(source, R.id.tvPhutNgoaiMang, "field 'mTvPhutNgoaiMang'", TextView.class);
    target.mTvTienNgoaiMang = Utils.findRequiredViewAsType(source, R.id.tvTienNgoaiMang, "field 'mTvTienNgoaiMang'", TextView.class);
    view = Utils.findRequiredView(source, R.id.plusTNNoiMang, "field 'mIvPlusTNNoiMang' and method 'onClickPlusTNNoiMang'");
    target.mIvPlusTNNoiMang = Utils.castView(view, R.id.plusTNNoiMang, "field 'mIvPlusTNNoiMang'", ImageView.class);
    plusTNNoiMangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickPlusTNNoiMang();
      }
    });
    view = Utils.findRequiredView(source, R.id.minusTNNoiMang, "field 'mIvMinusTNNoiMang' and method 'onClickminusTNNoiMang'");
    target.mIvMinusTNNoiMang = Utils.castView(view, R.id.minusTNNoiMang, "field 'mIvMinusTNNoiMang'", ImageView.class);
    minusTNNoiMangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickminusTNNoiMang();
      }
    });
    target.mSeekBarTNNoiMang = Utils.findRequiredViewAsType(source, R.id.seekBarTNNoiMang, "field 'mSeekBarTNNoiMang'", AppCompatSeekBar.class);
    target.mTvPhutTNNoiMang = Utils.findRequiredViewAsType(source, R.id.tvPhutTNNoiMang, "field 'mTvPhutTNNoiMang'", TextView.class);
    target.mTvTienTNNoiMang = Utils.findRequiredViewAsType(source, R.id.tvTienTNNoiMang, "field 'mTvTienTNNoiMang'", TextView.class);
    view = Utils.findRequiredView(source, R.id.plusTNNgoaiMang, "field 'mIvPlusTNNgoaiMang' and method 'onClickPlusTNNgoaiMang'");
    target.mIvPlusTNNgoaiMang = Utils.castView(view, R.id.plusTNNgoaiMang, "field 'mIvPlusTNNgoaiMang'", ImageView.class);
    plusTNNgoaiMangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickPlusTNNgoaiMang();
      }
    });
    view = Utils.findRequiredView(source, R.id.minusTNNgoaiMang, "field 'mIvMinusTNNgoaiMang' and method 'onClickminusTNNgoaiMang'");
    target.mIvMinusTNNgoaiMang = Utils.castView(view, R.id.minusTNNgoaiMang, "field 'mIvMinusTNNgoaiMang'", ImageView.class);
    minusTNNgoaiMangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickminusTNNgoaiMang();
      }
    });
    target.mSeekBarTNNgoaiMang = Utils.findRequiredViewAsType(source, R.id.seekBarTNNgoaiMang, "field 'mSeekBarTNNgoaiMang'", AppCompatSeekBar.class);
    // The layout id here is tvPhuTNNgoaiMang, not tvPhutTNNgoaiMang, so the layout must define
    // that exact id or this lookup throws.
    target.mTvPhutTNNgoaiMang = Utils.findRequiredViewAsType(source, R.id.tvPhuTNNgoaiMang, "field 'mTvPhutTNNgoaiMang'", TextView.class);
    target.mTvTienTNNgoaiMang = Utils.findRequiredViewAsType(source, R.id.tvTienTNNgoaiMang, "field 'mTvTienTNNgoaiMang'", TextView.class);
    view = Utils.findRequiredView(source, R.id.plusPK_DATA, "field 'mIvPlusPKDATA' and method 'onClickPlusPKDATA'");
    target.mIvPlusPKDATA = Utils.castView(view, R.id.plusPK_DATA, "field 'mIvPlusPKDATA'", ImageView.class);
    plusPKDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickPlusPKDATA();
      }
    });
    view = Utils.findRequiredView(source, R.id.minusPK_DATA, "field 'mIvMinusPKDATA' and method 'onClickminusPKDATA'");
    target.mIvMinusPKDATA = Utils.castView(view, R.id.minusPK_DATA, "field 'mIvMinusPKDATA'", ImageView.class);
    minusPKDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickminusPKDATA();
      }
    });
    target.mSeekBarPKDATA = Utils.findRequiredViewAsType(source, R.id.seekBarPK_DATA, "field 'mSeekBarPKDATA'", AppCompatSeekBar.class);
    // This row also uses the shorter tvPhuPK_DATA id for the mTvPhutPKDATA field.
    target.mTvPhutPKDATA = Utils.findRequiredViewAsType(source, R.id.tvPhuPK_DATA, "field 'mTvPhutPKDATA'", TextView.class);
    target.mTvTienPKDATA = Utils.findRequiredViewAsType(source, R.id.tvTienPK_DATA, "field 'mTvTienPKDATA'", TextView.class);
    // The total field reads from the layout id tvTongTienOut. A separate view, tvTongTienStatic,
    // is bound further down.
    target.mTvTongTien = Utils.findRequiredViewAsType(source, R.id.tvTongTienOut, "field 'mTvTongTien'", TextView.class);
    target.mSwitchCompat = Utils.findRequiredViewAsType(source, R.id.switchTuDongGiaHan, "field 'mSwitchCompat'", SwitchCompat.class);
    target.mEtTenGoiCuoc = Utils.findRequiredViewAsType(source, R.id.etTenGoiCuoc, "field 'mEtTenGoiCuoc'", EditText.class);
    // The two text views below also take clicks, with the same debounce and cleanup as the image
    // buttons.
    view = Utils.findRequiredView(source, R.id.tvTangQua, "field 'mTvTangQua' and method 'onClickTangQua'");
    target.mTvTangQua = Utils.castView(view, R.id.tvTangQua, "field 'mTvTangQua'", TextView.class);
    tangQuaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickTangQua();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDangKy, "field 'mTvDangKy' and method 'onClickButtonDangKy'");
    target.mTvDangKy = Utils.castView(view, R.id.tvDangKy, "field 'mTvDangKy'", TextView.class);
    dangKyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickButtonDangKy();
      }
    });
    target.mTvTongTienStatic = Utils.findRequiredViewAsType(source, R.id.tvTongTienStatic, "field 'mTvTongTienStatic'", TextView.class);
    target.mLnSpinner = Utils.findRequiredViewAsType(source, R.id.lnSpinner, "field 'mLnSpinner'", LinearLayout.class);
    target.cardViewBlock2 = Utils.findRequiredViewAsType(source, R.id.cardViewBlock2, "field 'cardViewBlock2'", CardView.class);
    // space1 and divide1 skip the cast, so any view type in the layout is accepted for them.
    target.space1 = Utils.findRequiredView(source, R.id.space1, "field 'space1'");
    target.divide1 = Utils.findRequiredView(source, R.id.divide1, "field 'divide1'");
    target.mRlMenu = Utils.findRequiredViewAsType(source, R.id.rlMenuToolbar, "field 'mRlMenu'", RelativeLayout.class);
    target.mIvMenuToolbar2 = Utils.findRequiredViewAsType(source, R.id.ivMenuToolbar2, "field 'mIvMenuToolbar2'", ImageView.class);
  }

  @Override
  public void unbind() {
    // A local copy is taken because the field is cleared before the fragment's fields are nulled.
    GoiCuocTuTaoDetailFragment target = this.target;
    // Calling unbind twice throws. Callers must keep one binding for each bind and call unbind on
    // it once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared first, so a failure further down still leaves this binding marked as
    // used.
    this.target = null;

    // Only the fragment's references are cleared here; the views themselves are left as they are.
    // After this, reading any of these fields from the fragment returns null until a new binding
    // is made.
    target.mTvTitleToolbar = null;
    target.mIvBack = null;
    target.spMobileAccount = null;
    target.mIvPlusNoiMang = null;
    target.mIvMinusNoiMang = null;
    target.mSeekBarNoiMang = null;
    target.mTvPhutNoiMang = null;
    target.mTvTienNoiMang = null;
    target.mIvPlusNgoaiMang = null;
    target.mIvMinusNgoaiMang = null;
    target.mSeekbarNgoaiMang = null;
    target.mTvPhutNgoaiMang = null;
    target.mTvTienNgoaiMang = null;
    target.mIvPlusTNNoiMang = null;
    target.mIvMinusTNNoiMang = null;
    target.mSeekBarTNNoiMang = null;
    target.mTvPhutTNNoiMang = null;
    target.mTvTienTNNoiMang = null;
    target.mIvPlusTNNgoaiMang = null;
    target.mIvMinusTNNgoaiMang = null;
    target.mSeekBarTNNgoaiMang = null;
    target.mTvPhutTNNgoaiMang = null;
    target.mTvTienTNNgoaiMang = null;
    target.mIvPlusPKDATA = null;
    target.mIvMinusPKDATA = null;
    target.mSeekBarPKDATA = null;
    target.mTvPhutPKDATA = null;
    target.mTvTienPKDATA = null;
    target.mTvTongTien = null;
    target.mSwitchCompat = null;
    target.mEtTenGoiCuoc = null;
    target.mTvTangQua = null;
    target.mTvDangKy = null;
    target.mTvTongTienStatic = null;
    target.mLnSpinner = null;
    target.cardViewBlock2 = null;
    target.space1 = null;
    target.divide1 = null;
    target.mRlMenu = null;
    target.mIvMenuToolbar2 = null;

    // Passing null to setOnClickListener removes the listener, so a view that outlives the
    // fragment no longer holds the captured target. Dropping the private reference afterwards lets
    // this binding release the view too.
    plusNoiMangView.setOnClickListener(null);
    plusNoiMangView = null;
    minusNoiMangView.setOnClickListener(null);
    minusNoiMangView = null;
    plusNgoaiMangView.setOnClickListener(null);
    plusNgoaiMangView = null;
    minusNgoaiMangView.setOnClickListener(null);
    minusNgoaiMangView = null;
    plusTNNoiMangView.setOnClickListener(null);
    plusTNNoiMangView = null;
    minusTNNoiMangView.setOnClickListener(null);
    minusTNNoiMangView = null;
    plusTNNgoaiMangView.setOnClickListener(null);
    plusTNNgoaiMangView = null;
    minusTNNgoaiMangView.setOnClickListener(null);
    minusTNNgoaiMangView = null;
    plusPKDataView.setOnClickListener(null);
    plusPKDataView = null;
    minusPKDataView.setOnClickListener(null);
    minusPKDataView = null;
    // The two text view listeners are removed the same way, and this finishes the cleanup of all
    // twelve views saved in the constructor.
    tangQuaView.setOnClickListener(null);
    tangQuaView = null;
    dangKyView.setOnClickListener(null);
    dangKyView = null;
  }
}
