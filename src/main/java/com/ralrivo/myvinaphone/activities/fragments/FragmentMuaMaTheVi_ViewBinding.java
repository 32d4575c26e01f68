/*
 * Binds FragmentMuaMaTheVi's view fields to views found by id in the given source view, and routes
 * clicks on three of those views to the fragment's handler methods through debouncing listeners.
 * The constructor does all binding in one pass. unbind undoes it exactly once: it nulls the
 * fragment's fields and detaches the three listeners, and a second call throws
 * IllegalStateException because target is already null.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrivo.myvinaphone.R;

public class FragmentMuaMaTheVi_ViewBinding implements Unbinder {
  private FragmentMuaMaTheVi target;

  /**
   * Kept only so unbind can detach this view's click listener; the two view fields below serve the
   * same purpose for their views.
   */
  private View viewIvBack;

  private View viewRlMenuToolbar;

  private View viewBtnThanhToan;

  public FragmentMuaMaTheVi_ViewBinding(final FragmentMuaMaTheVi target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing, and the quoted description names the field
    // and method in that failure. The found view is reused both for the typed field and for the
    // listener.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'mIvBack' and method 'onClickBack'");
    target.mIvBack = Utils.castView(view, R.id.ivBack, "field 'mIvBack'", ImageView.class);
    viewIvBack = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a burst of taps
    // calls onClickBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBack();
      }
    });
    target.mTvTitleToolbar = Utils.findRequiredViewAsType(source,R.id.tvTitleToolbar, "field 'mTvTitleToolbar'", TextView.class);
    // The ivMenuToolbar image is stored in mIvLichSu, but the click is taken by the enclosing
    // rlMenuToolbar layout below.
    target.mIvLichSu = Utils.findRequiredViewAsType(source,R.id.ivMenuToolbar, "field 'mIvLichSu'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlMenuToolbar, "field 'mRlToolbar' and method 'onClickLichSu'");
    target.mRlToolbar = Utils.castView(view, R.id.rlMenuToolbar, "field 'mRlToolbar'", RelativeLayout.class);
    viewRlMenuToolbar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickLichSu();
      }
    });
    target.mGridViewMenhGia = Utils.findRequiredViewAsType(source,R.id.gridViewMenhGia, "field 'mGridViewMenhGia'", GridView.class);
    target.mTvSoTienContent = Utils.findRequiredViewAsType(source,R.id.tvSoTienContent, "field 'mTvSoTienContent'", TextView.class);
    target.mIvMuaVinaphone = Utils.findRequiredViewAsType(source,R.id.ivMuaMaVinaphone, "field 'mIvMuaVinaphone'", ImageView.class);
    target.mIvMuaMobi = Utils.findRequiredViewAsType(source,R.id.ivMuaMaMobi, "field 'mIvMuaMobi'", ImageView.class);
    // Clicks on the pay button go to onClickThanhToan.
    view = Utils.findRequiredView(source, R.id.btnThanhToan, "field 'mBtnThanhToan' and method 'onClickThanhToan'");
    target.mBtnThanhToan = Utils.castView(view, R.id.btnThanhToan, "field 'mBtnThanhToan'", Button.class);
    viewBtnThanhToan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickThanhToan();
      }
    });
  }

  @Override
  public void unbind() {
    FragmentMuaMaTheVi target = this.target;
    // The field is copied to a local and then nulled, so a repeated unbind fails here before it
    // touches any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitleToolbar = null;
    target.mIvLichSu = null;
    target.mRlToolbar = null;
    target.mGridViewMenhGia = null;
    target.mTvSoTienContent = null;
    target.mIvMuaVinaphone = null;
    target.mIvMuaMobi = null;
    target.mBtnThanhToan = null;

    // Listeners are removed through the views kept at bind time, because the fragment's own
    // references were nulled just above.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewRlMenuToolbar.setOnClickListener(null);
    viewRlMenuToolbar = null;
    viewBtnThanhToan.setOnClickListener(null);
    viewBtnThanhToan = null;
  }
}
