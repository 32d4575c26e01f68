/*
 * Assigns twelve views from ThongBaoDoiSoFragment's layout to its fields: the toolbar title, back
 * icon, subscriber and customer inputs, a radio group and its two buttons, description and
 * maximum-count texts, a recycler view and two clickable texts. Clicks go to three handlers:
 * ivBack to onBackClick, tvTatCa to onClickChonTatCa, and tvGuiTN to onClickGuiTinNhan. Each
 * lookup throws if its id is absent, so construction fails on an incomplete layout. unbind nulls
 * all twelve fields, detaches the three listeners, and refuses a second call.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrivo.myvinaphone.R;

public class ThongBaoDoiSoFragment_ViewBinding implements Unbinder {
  private ThongBaoDoiSoFragment target;

  /**
   * These three View fields hold only the clickable views, so unbind can remove their listeners
   * without going through the fragment's fields.
   */
  private View viewIvBack;

  private View viewTvTatCa;

  private View viewTvGuiTN;

  public ThongBaoDoiSoFragment_ViewBinding(final ThongBaoDoiSoFragment target, View source) {
    this.target = target;

    View view;
    target.mTvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tvTitleToolbar, "field 'mTvTitleToolbar'", TextView.class);
    // A view that is both a field and a click target is found once, cast to its field type, then
    // stored for unbind before its listener is set.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'mIvBack' and method 'onBackClick'");
    target.mIvBack = Utils.castView(view, R.id.ivBack, "field 'mIvBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick();
      }
    });
    // The field mEtSoThueBao is bound to the id edtSoTB; the field and id names differ, so a
    // change to the layout id has to be matched here.
    target.mEtSoThueBao = Utils.findRequiredViewAsType(source, R.id.edtSoTB, "field 'mEtSoThueBao'", EditText.class);
    target.mRdGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'mRdGroup'", RadioGroup.class);
    target.mRdVinaPhone = Utils.findRequiredViewAsType(source, R.id.rdVinaPhone, "field 'mRdVinaPhone'", RadioButton.class);
    target.mRdNgoaiMang = Utils.findRequiredViewAsType(source, R.id.rdNgoaiMang, "field 'mRdNgoaiMang'", RadioButton.class);
    target.mTvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'mTvDescription'", TextView.class);
    // tvTatCa follows the same pattern as ivBack: it is assigned to a field, stored in viewTvTatCa
    // and given a debounced click that calls onClickChonTatCa.
    view = Utils.findRequiredView(source, R.id.tvTatCa, "field 'mTvTatCa' and method 'onClickChonTatCa'");
    target.mTvTatCa = Utils.castView(view, R.id.tvTatCa, "field 'mTvTatCa'", TextView.class);
    viewTvTatCa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickChonTatCa();
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // tvGuiTN is wired the same way, and its debounced click calls onClickGuiTinNhan.
    view = Utils.findRequiredView(source, R.id.tvGuiTN, "field 'mTvGuiTN' and method 'onClickGuiTinNhan'");
    target.mTvGuiTN = Utils.castView(view, R.id.tvGuiTN, "field 'mTvGuiTN'", TextView.class);
    viewTvGuiTN = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickGuiTinNhan();
      }
    });
    target.mTvMaximumNumbers = Utils.findRequiredViewAsType(source, R.id.tvMaximumNumbers, "field 'mTvMaximumNumbers'", TextView.class);
    // The field mEtKhachHang is bound to the id edtKhachHang.
    target.mEtKhachHang = Utils.findRequiredViewAsType(source, R.id.edtKhachHang, "field 'mEtKhachHang'", EditText.class);
  }

  @Override
  public void unbind() {
    ThongBaoDoiSoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw before any field is touched.
    this.target = null;

    target.mTvTitleToolbar = null;
    target.mIvBack = null;
    target.mEtSoThueBao = null;
    target.mRdGroup = null;
    target.mRdVinaPhone = null;
    target.mRdNgoaiMang = null;
    target.mTvDescription = null;
    target.mTvTatCa = null;
    target.mRecyclerView = null;
    target.mTvGuiTN = null;
    target.mTvMaximumNumbers = null;
    target.mEtKhachHang = null;

    // Each listener is removed and its View reference dropped, in the same order the listeners
    // were set.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvTatCa.setOnClickListener(null);
    viewTvTatCa = null;
    viewTvGuiTN.setOnClickListener(null);
    viewTvGuiTN = null;
  }
}
