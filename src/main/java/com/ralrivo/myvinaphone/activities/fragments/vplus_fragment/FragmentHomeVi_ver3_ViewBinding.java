/*
 * Connects a FragmentHomeVi_ver3's view fields and click handlers to views found inside a source
 * view, and undoes that in unbind. The constructor looks up each required view by id and stores it
 * in a target field, cast to the field's type. For five clickable views it also keeps the view in
 * its own field and attaches a debouncing listener that calls the matching target method. unbind
 * clears the fields and listeners. A second unbind throws, because the first call has already
 * nulled target.
 */
package com.ralrivo.myvinaphone.activities.fragments.vplus_fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.widgets.CustomViewPager;

public class FragmentHomeVi_ver3_ViewBinding implements Unbinder {
  private FragmentHomeVi_ver3 target;

  /**
   * These *View fields hold the views that received listeners, so unbind can detach the listeners
   * after the target's fields are nulled. The QR code button has no target field, so btnQRCodeView
   * is the only reference kept to it.
   */
  private View btnViHomeView;

  private View btnCuocVienThongView;

  private View btnNapTienDiDongView;

  private View btnMuaMaTheView;

  private View btnQRCodeView;

  public FragmentHomeVi_ver3_ViewBinding(final FragmentHomeVi_ver3 target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given type. The string names the field in that error message.
    target.container_pager = Utils.findRequiredViewAsType(source, R.id.container_pager, "field 'container_pager'", CustomViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.lytabTopBtns, "field 'mTabLayout'", TabLayout.class);
    // The view is looked up once and reused for both the field cast and the listener, so the field
    // and the listener always refer to the same view instance.
    view = Utils.findRequiredView(source, R.id.btnViHome, "field 'mBtnViHome' and method 'onClickViHome'");
    target.mBtnViHome = Utils.castView(view, R.id.btnViHome, "field 'mBtnViHome'", Button.class);
    btnViHomeView = view;
    // A DebouncingOnClickListener ignores further clicks until the current click has been handled.
    // A fast double tap therefore reaches onClickViHome once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViHome();
      }
    });
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_home, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.btnCuocVienThong, "field 'mBtnCuocVienThong' and method 'onClickBtnCuocVienThong'");
    target.mBtnCuocVienThong = Utils.castView(view, R.id.btnCuocVienThong, "field 'mBtnCuocVienThong'", LinearLayout.class);
    btnCuocVienThongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtnCuocVienThong();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNapTienDiDong, "field 'mBtnNapTienDiDong' and method 'onClickNapTienDiDong'");
    target.mBtnNapTienDiDong = Utils.castView(view, R.id.btnNapTienDiDong, "field 'mBtnNapTienDiDong'", LinearLayout.class);
    btnNapTienDiDongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNapTienDiDong();
      }
    });
    target.ivIconHang = Utils.findRequiredViewAsType(source, R.id.ivIconHang, "field 'ivIconHang'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnMuaMaThe, "field 'mBtnMuaMaThe' and method 'onClickBtnMuaMaThe'");
    target.mBtnMuaMaThe = Utils.castView(view, R.id.btnMuaMaThe, "field 'mBtnMuaMaThe'", LinearLayout.class);
    btnMuaMaTheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtnMuaMaThe();
      }
    });
    // This view is bound only for its click method. No target field receives it.
    view = Utils.findRequiredView(source, R.id.btnQRCode, "method 'onclickQRCode'");
    btnQRCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickQRCode();
      }
    });
  }

  @Override
  public void unbind() {
    // target is read into a local and the field is nulled before the fields are cleared. A
    // repeated call then fails at the null check instead of clearing twice.
    FragmentHomeVi_ver3 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container_pager = null;
    target.mTabLayout = null;
    target.mBtnViHome = null;
    target.mRefreshLayout = null;
    target.mBtnCuocVienThong = null;
    target.mBtnNapTienDiDong = null;
    target.ivIconHang = null;
    target.mBtnMuaMaThe = null;

    // Removing each listener drops the view's reference to the anonymous listener, which captures
    // the fragment.
    btnViHomeView.setOnClickListener(null);
    btnViHomeView = null;
    btnCuocVienThongView.setOnClickListener(null);
    btnCuocVienThongView = null;
    btnNapTienDiDongView.setOnClickListener(null);
    btnNapTienDiDongView = null;
    btnMuaMaTheView.setOnClickListener(null);
    btnMuaMaTheView = null;
    btnQRCodeView.setOnClickListener(null);
    btnQRCodeView = null;
  }
}
