/*
 * Displays six text values from the fragment's arguments in labelled TextViews, with a back icon
 * that closes the fragment through the main activity. onInitData copies the argument strings into
 * fields and then writes them into the views. The constructor starts every field as an empty
 * string, so a view shows a blank for any value that could not be read.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;

public class FragmentChiTietDonHangVer2 extends BaseFragment {
  @BindView(R.id.tvTitleContent)
  TextView mTvTenKhachHang;
  @BindView(R.id.tvLoaiHinhTBContent)
  TextView mTvLoaiHinhThueBao;
  @BindView(R.id.tvGoiDVContent)
  TextView mTvGoiDichVu;
  @BindView(R.id.tvMaGDContent)
  TextView mTvMaGD;
  @BindView(R.id.tvDiaChiContent)
  TextView mTvDiaChiContent;
  @BindView(R.id.tvTrangThaiContent)
  TextView mTvTrangThaiContent;

  @BindView(R.id.tvTitleToolbar)
  TextView mTvTitleToolbar;
  @BindView(R.id.ivBack)
  ImageView mIvBack;

  String mTenKhachHang, mLoaiHinhTB, mGoiDV, mMaGD, mDiaChi, mTrangThai;

  public FragmentChiTietDonHangVer2() {
    mTenKhachHang = "";
    mLoaiHinhTB = "";
    mGoiDV = "";
    mMaGD = "";
    mDiaChi = "";
    mTrangThai = "";
  }

  @Override
  protected void onInitData() {
    try {
      // If getArguments returns null, the first getString throws and the catch prints it. The
      // finally block then still writes the six empty defaults, and the title stays unset.
      Bundle bundle = getArguments();
      // Missing keys also fall back to "": arguments without "GOI_DV", for example, leave
      // mTvGoiDichVu blank.
      mTenKhachHang = bundle.getString("TEN_KHACH_1800", "");
      mLoaiHinhTB = bundle.getString("LOAI_HINH_TB_1800", "");
      mGoiDV = bundle.getString("GOI_DV", "");
      mMaGD = bundle.getString("MA_GD_1800", "");
      mDiaChi = bundle.getString("DIA_CHI_1800", "");
      mTrangThai = bundle.getString("TRANG_THAI_1800", "");

      mTvTitleToolbar.setText(getStringFragment(this, R.string.tv_chi_tiet_don, ""));

    } catch (Exception e) {
      e.printStackTrace();

    } finally {
      // Runs whether or not reading succeeded, so the views always receive the current field
      // values.
      mTvTenKhachHang.setText(mTenKhachHang);
      mTvLoaiHinhThueBao.setText(mLoaiHinhTB);
      mTvGoiDichVu.setText(mGoiDV);
      mTvMaGD.setText(mMaGD);
      mTvDiaChiContent.setText(mDiaChi);
      mTvTrangThaiContent.setText(mTrangThai);
    }
  }

  @OnClick(R.id.ivBack) void onClickBack() {
    getMainActivity().finishFragment();
  }

  @Override
  public int getFrameContainer() {
    return R.layout.fragment_chi_tiet_don_hang;
  }

  @Override
  public void setupActionBar() {

  }

  @Override
  public boolean isShowBackButton() {
    return false;
  }
}
