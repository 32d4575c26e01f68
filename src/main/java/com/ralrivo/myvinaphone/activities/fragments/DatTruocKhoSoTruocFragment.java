/*
 * Shows the pre-reserved number stock screen. When data is initialised it sets the toolbar title.
 * The back icon closes the fragment, and the reserve button pushes XacNhanDoiSoFragment with a
 * horizontal animation. Its three view fields are filled by the matching binding class.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;
import com.ralrivo.myvinaphone.activities.utils.enums.AnimationType;

public class DatTruocKhoSoTruocFragment extends BaseFragment {
  @BindView(R.id.ivBack) ImageView mIvBack;
  @BindView(R.id.tvTitleToolbar) TextView mTvTitleToolbar;
  @BindView(R.id.tvDatSo) TextView mTvDatSo;

  @Override
  public int getFrameContainer() {
    return R.layout.fragment_dat_truoc_kho_so_truoc;
  }

  @Override
  public boolean isShowBackButton() {
    // Back navigation is handled by the layout's own ivBack view through onClickBack, not by the
    // action bar.
    return false;
  }

  @Override
  public void setupActionBar() {

  }

  @Override
  protected void onInitData() {
    mTvTitleToolbar.setText(getString(R.string.tv_kho_so_dat_truoc));
  }

  @OnClick(R.id.ivBack)
  void onClickBack() { getMainActivity().finishFragment(); }

  @OnClick(R.id.tvDatSo)
  void onClickDatSo() {
    showNext(new XacNhanDoiSoFragment(), AnimationType.Horizontal, true);
  }
}
