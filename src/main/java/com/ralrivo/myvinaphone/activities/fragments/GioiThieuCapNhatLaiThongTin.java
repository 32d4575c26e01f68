/*
 * Shows an intro screen whose back icon and confirm button each open a message dialog. Confirming
 * goes either back or on to CameraMatTruocFragment. Entering the screen, and confirming the back
 * dialog, both reset three bitmaps and three Base64 strings held as static fields on AppVNPT.
 * Images left there from an earlier pass are therefore dropped before a new one starts.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;
import com.ralrivo.myvinaphone.activities.utils.DialogUtils;
import com.ralrivo.myvinaphone.activities.utils.enums.AnimationType;

public class GioiThieuCapNhatLaiThongTin extends BaseFragment {
    @BindView(R.id.tvTitleToolbar)
    TextView mTvTitleTextView;

    @BindView(R.id.ivBack)
    ImageView mIvBack;

    @BindView(R.id.btnCapNhatThongTin)
    Button mBtnCapNhatThongTin;

    @Override
    protected void onInitData() {
        // The try covers both the title and the resets, so an exception from setText is printed
        // and the resets below are skipped.
        try {
            mTvTitleTextView.setText(getStringFragment(this, R.string.tv_cap_nhat_anh, ""));

            //clear all
            AppVNPT.BITMAP_FRONT = null;
            AppVNPT.BITMAP_BACK = null;
            AppVNPT.BITMAP_CHAN_DUNG = null;
            // The strings are reset to empty rather than null, the same values the back handler
            // uses.
            AppVNPT.BASE_64_BACK_CNTTTB = "";
            AppVNPT.BASE_64_FRONT_CNTTTB = "";
            AppVNPT.BASE_64_PORTRAIT_CNTTTB = "";
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.ivBack)
    void onClickBack() {
        // Nothing is closed or cleared until the dialog's listener fires. It finishes the fragment
        // first and then resets the shared statics.
        DialogUtils.showDialogMessage(getMainActivity(), getString(R.string.tv_anh_chup_set_mat), false, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getMainActivity().finishFragment();

                AppVNPT.BITMAP_FRONT = null;
                AppVNPT.BITMAP_BACK = null;
                AppVNPT.BITMAP_CHAN_DUNG = null;
                AppVNPT.BASE_64_BACK_CNTTTB = "";
                AppVNPT.BASE_64_FRONT_CNTTTB = "";
                AppVNPT.BASE_64_PORTRAIT_CNTTTB = "";
            }
        });
    }

    @OnClick(R.id.btnCapNhatThongTin)
    void onClickCapNhatThongTin() {
        DialogUtils.showDialogMessage(getMainActivity(), getString(R.string.tv_chuan_bi_mat_truoc), false, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //goi fragment chụp ảnh mặt trước
                CameraMatTruocFragment cameraMatTruocFragment = new CameraMatTruocFragment();
                // A new camera fragment is created on each confirmation and shown with horizontal
                // animation.
                showNext(cameraMatTruocFragment, AnimationType.Horizontal, true);
            }
        });
    }


    @Override
    public int getFrameContainer() {
        return R.layout.fragment_gioi_thieu_thong_tin;
    }

    @Override
    public void setupActionBar() {

    }

    @Override
    public boolean isShowBackButton() {
        return false;
    }
}
