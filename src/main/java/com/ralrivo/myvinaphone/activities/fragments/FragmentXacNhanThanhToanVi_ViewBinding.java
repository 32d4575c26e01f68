/*
 * Binds a FragmentXacNhanThanhToanVi to its layout. The constructor finds each required view by
 * id, casts it to the declared widget class, and assigns it to a fragment field. It attaches
 * debounced click listeners that forward to five fragment methods, and keeps each of those five
 * views for cleanup. unbind clears the fragment fields and detaches the listeners, and throws if
 * it is called again. Unlike the MyTv binding, every clickable view here is also stored in a
 * fragment field, and the layout must also supply an EditText, a custom InstantAutoComplete and a
 * toolbar menu area.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.widgets.InstantAutoComplete;

public class FragmentXacNhanThanhToanVi_ViewBinding implements Unbinder {
  /**
   * This is nulled by unbind, and the null is what marks the binding as released, so a later
   * unbind throws IllegalStateException.
   */
  private FragmentXacNhanThanhToanVi target;

  /**
   * The five views with listeners are kept here only so unbind can set each one's listener back to
   * null.
   */
  private View viewIvBack;

  private View viewTvQuyDinh;

  private View viewTvChinhSachRiengTu;

  private View viewBtnXacNhan;

  private View viewRlMenuToolbar;

  /**
   * Every lookup is required. A missing id or a view of another class makes Utils throw
   * IllegalStateException, quoting the description string, so a layout mismatch fails while
   * binding.
   */
  public FragmentXacNhanThanhToanVi_ViewBinding(final FragmentXacNhanThanhToanVi target,
      View source) {
    this.target = target;

    View view;
    target.mTvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tvTitleToolbar, "field 'mTvTitleToolbar'", TextView.class);
    // The view is looked up once, then used both for the cast into mIvBack and as the host of the
    // back listener.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'mIvBack' and method 'onClickBack'");
    target.mIvBack = Utils.castView(view, R.id.ivBack, "field 'mIvBack'", ImageView.class);
    viewIvBack = view;
    // The debouncing listener drops clicks that arrive before its posted re-enable runs on the
    // main thread, so one fast double tap leads to a single onClickBack call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBack();
      }
    });
    target.mTvHeader = Utils.findRequiredViewAsType(source, R.id.tvHeader, "field 'mTvHeader'", TextView.class);
    target.mTvHeaderAccount = Utils.findRequiredViewAsType(source, R.id.tvHeaderAccount, "field 'mTvHeaderAccount'", TextView.class);
    // This is cast to EditText despite the field name, so the view with this id must be an
    // EditText or a subclass, or binding throws.
    target.mTvTenKhach = Utils.findRequiredViewAsType(source, R.id.tvTenKhach, "field 'mTvTenKhach'", EditText.class);
    target.mTvMaSoKhach = Utils.findRequiredViewAsType(source, R.id.tvSoMaKhach, "field 'mTvMaSoKhach'", TextView.class);
    target.mTvNgayHanThanhToan = Utils.findRequiredViewAsType(source, R.id.tvNgayHanThanhToan, "field 'mTvNgayHanThanhToan'", TextView.class);
    target.mTvSoTien = Utils.findRequiredViewAsType(source, R.id.tvSoTien, "field 'mTvSoTien'", TextView.class);
    target.mRdFenbeNo = Utils.findRequiredViewAsType(source, R.id.rdFenbeNo, "field 'mRdFenbeNo'", RadioButton.class);
    target.mTvSoTienFenbeNo = Utils.findRequiredViewAsType(source, R.id.soTienFenbeNo, "field 'mTvSoTienFenbeNo'", TextView.class);
    target.mRdNoiDia = Utils.findRequiredViewAsType(source, R.id.rdNoiDia, "field 'mRdNoiDia'", RadioButton.class);
    target.mTvTienNoiDia = Utils.findRequiredViewAsType(source, R.id.soTienNoiDia, "field 'mTvTienNoiDia'", TextView.class);
    target.mRdQuocTe = Utils.findRequiredViewAsType(source, R.id.rdQuocTe, "field 'mRdQuocTe'", RadioButton.class);
    target.mTvTienQuocTe = Utils.findRequiredViewAsType(source, R.id.soTienQuocTe, "field 'mTvTienQuocTe'", TextView.class);
    target.mCbBaoMat = Utils.findRequiredViewAsType(source, R.id.checkBoxBaoMat, "field 'mCbBaoMat'", CheckBox.class);
    // Here the rules text view is both stored as mTvQuyDinh and given a listener, which is why the
    // description names a field and a method.
    view = Utils.findRequiredView(source, R.id.tvQuyDinh, "field 'mTvQuyDinh' and method 'onClickQuyDinh'");
    target.mTvQuyDinh = Utils.castView(view, R.id.tvQuyDinh, "field 'mTvQuyDinh'", TextView.class);
    viewTvQuyDinh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickQuyDinh();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvChinhSachRiengTu, "field 'mTvChinhSach' and method 'onClickQuyenRiengTu'");
    target.mTvChinhSach = Utils.castView(view, R.id.tvChinhSachRiengTu, "field 'mTvChinhSach'", TextView.class);
    viewTvChinhSachRiengTu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickQuyenRiengTu();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnXacNhan, "field 'mBtnXacNhan' and method 'onClickXacNhan'");
    target.mBtnXacNhan = Utils.castView(view, R.id.btnXacNhan, "field 'mBtnXacNhan'", Button.class);
    viewBtnXacNhan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickXacNhan();
      }
    });
    target.mRdGroupThanhToan = Utils.findRequiredViewAsType(source, R.id.radioGroupThanhToanVi, "field 'mRdGroupThanhToan'", RadioGroup.class);
    target.mRlThongTinVNPT = Utils.findRequiredViewAsType(source, R.id.rlThongTinTienVNPT, "field 'mRlThongTinVNPT'", RelativeLayout.class);
    target.mRlThongTinTienNoiDia = Utils.findRequiredViewAsType(source, R.id.rlThongTinTienNoiDia, "field 'mRlThongTinTienNoiDia'", RelativeLayout.class);
    target.mRlThongTinQuocTe = Utils.findRequiredViewAsType(source, R.id.rlThongTinTienQuocTe, "field 'mRlThongTinQuocTe'", RelativeLayout.class);
    target.mRlConfirm = Utils.findRequiredViewAsType(source, R.id.rlConfirmXacNhanThanhToan, "field 'mRlConfirm'", RelativeLayout.class);
    target.mTvChietKhau = Utils.findRequiredViewAsType(source, R.id.tvGachChietKhau, "field 'mTvChietKhau'", TextView.class);
    target.rootview = Utils.findRequiredViewAsType(source, R.id.rootview, "field 'rootview'", LinearLayout.class);
    target.mRlSoTien = Utils.findRequiredViewAsType(source, R.id.rlSoTien, "field 'mRlSoTien'", RelativeLayout.class);
    // The view with id etSoTien must be an InstantAutoComplete, the project's own widget. A plain
    // AutoCompleteTextView or EditText in the layout would make the cast fail.
    target.mEtSoTien = Utils.findRequiredViewAsType(source, R.id.etSoTien, "field 'mEtSoTien'", InstantAutoComplete.class);
    target.mRlSoTienIns = Utils.findRequiredViewAsType(source, R.id.rlSoTienIns, "field 'mRlSoTienIns'", RelativeLayout.class);
    // The toolbar menu area is stored as mRlMenuNapThe, and its clicks go to onClickNapThe.
    view = Utils.findRequiredView(source, R.id.rlMenuToolbar, "field 'mRlMenuNapThe' and method 'onClickNapThe'");
    target.mRlMenuNapThe = Utils.castView(view, R.id.rlMenuToolbar, "field 'mRlMenuNapThe'", RelativeLayout.class);
    viewRlMenuToolbar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickNapThe();
      }
    });
    target.mIvBanner = Utils.findRequiredViewAsType(source, R.id.bannerGiamGia, "field 'mIvBanner'", ImageView.class);
    target.mIvContact = Utils.findRequiredViewAsType(source, R.id.ivContact, "field 'mIvContact'", ImageView.class);
    target.mTvSoTienTitle = Utils.findRequiredViewAsType(source, R.id.tvSoTienTitle, "field 'mTvSoTienTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    // The local copy lets this.target be cleared before the fields are nulled, so a repeated call
    // fails at the check without side effects.
    FragmentXacNhanThanhToanVi target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor assigned is nulled here, so the fragment keeps no view
    // references and later reads of these fields return null.
    target.mTvTitleToolbar = null;
    target.mIvBack = null;
    target.mTvHeader = null;
    target.mTvHeaderAccount = null;
    target.mTvTenKhach = null;
    target.mTvMaSoKhach = null;
    target.mTvNgayHanThanhToan = null;
    target.mTvSoTien = null;
    target.mRdFenbeNo = null;
    target.mTvSoTienFenbeNo = null;
    target.mRdNoiDia = null;
    target.mTvTienNoiDia = null;
    target.mRdQuocTe = null;
    target.mTvTienQuocTe = null;
    target.mCbBaoMat = null;
    target.mTvQuyDinh = null;
    target.mTvChinhSach = null;
    target.mBtnXacNhan = null;
    target.mRdGroupThanhToan = null;
    target.mRlThongTinVNPT = null;
    target.mRlThongTinTienNoiDia = null;
    target.mRlThongTinQuocTe = null;
    target.mRlConfirm = null;
    target.mTvChietKhau = null;
    target.rootview = null;
    target.mRlSoTien = null;
    target.mEtSoTien = null;
    target.mRlSoTienIns = null;
    target.mRlMenuNapThe = null;
    target.mIvBanner = null;
    target.mIvContact = null;
    target.mTvSoTienTitle = null;

    // All five listeners are detached because each one captures target. The calls need no null
    // checks because the constructor set all five views or threw.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvQuyDinh.setOnClickListener(null);
    viewTvQuyDinh = null;
    viewTvChinhSachRiengTu.setOnClickListener(null);
    viewTvChinhSachRiengTu = null;
    viewBtnXacNhan.setOnClickListener(null);
    viewBtnXacNhan = null;
    viewRlMenuToolbar.setOnClickListener(null);
    viewRlMenuToolbar = null;
  }
}
