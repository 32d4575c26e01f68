/*
 * Shows the details of one fault report passed in through the fragment arguments. onInitData
 * copies each argument string into a field, sets the toolbar title, then calls initData. initData
 * writes every non-empty field into its bound TextView and turns the status code into a display
 * label, so the views must already be bound when it runs. The back icon returns through the host
 * activity. convertDate is a standalone static helper that reformats timestamp strings.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ChiTietBaoHongFragment extends BaseFragment {

    @Override
    public int getFrameContainer() {
        return R.layout.fragment_chi_tiet_bao_hong;
    }

    @Override
    public boolean isShowBackButton() {
        return false;
    }

    @Override
    public void setupActionBar() {

    }

    @Override
    protected void onInitData() {
        try {
            // getArguments can return null; the resulting exception is caught, leaving every field
            // at its empty default so initData writes nothing and only the toolbar title is set.
            Bundle mBundle = getArguments();
            // Each getString falls back to the empty string when the key is absent or mapped to
            // null, so none of these fields can become null and the equals checks in initData
            // never throw.
            titleTop = mBundle.getString("title_TOP","");
            titleContent = mBundle.getString("title_content","");
            taiKhoan = mBundle.getString("tai_khoan","");
            ngayGui = mBundle.getString("ngay_gui","");
            lienHe = mBundle.getString("lien_he","");
            status = mBundle.getString("status","");
            thoiGianTraLoi = mBundle.getString("thoi_gian_rep","");
            noiDungTraLoi = mBundle.getString("noi_dung_rep","");
        } catch (Exception e) {
            e.printStackTrace();
        }
        mTvTitleToolbar.setText(R.string.tv_chi_tiet_bao_hong);
        initData();
    }

    @OnClick(R.id.ivBack)
    void onClickBack() {
        getMainActivity().onBackPressed();
    }

    @BindView(R.id.tvTitleBaoHong)
    TextView mTvTitleBaoHong;
    @BindView(R.id.ivBack)
    ImageView mIvBack;
    @BindView(R.id.tvTitleToolbar)
    TextView mTvTitleToolbar;
    @BindView(R.id.tvTitleContent)
    TextView mTvTitle;
    @BindView(R.id.tvTaiKhoanContent)
    TextView mTvTaiKhoan;
    @BindView(R.id.tvNgayGuiContent)
    TextView mTvNgayGui;
    @BindView(R.id.tvLienHeContent)
    TextView mTvLienHe;
    @BindView(R.id.tvStatusContent)
    TextView mTvStatus;
    @BindView(R.id.tvResolvedContent)
    TextView mTvThoiGianTraLoi;
    @BindView(R.id.tvResolvedAnsContent)
    TextView mTvNoiDungTraLoi;

    String titleTop = "";
    String titleContent = "";
    String taiKhoan = "";
    String ngayGui = "";
    String lienHe = "";
    String status = "";
    String thoiGianTraLoi = "";
    String noiDungTraLoi = "";

    /**
     * A field left empty is skipped, so the layout's own text for that view stays in place.
     */
    public void initData() {
        if (!titleTop.equals("")) {
            // Only the four product keys below pick a header string; any other non-empty value
            // leaves mTvTitleBaoHong untouched.
            switch (titleTop) {
                case "mobile":
                    mTvTitleBaoHong.setText(getString(R.string.tv_vinaphone));
                    break;
                case "phone":
                    mTvTitleBaoHong.setText(getString(R.string.tv_VNPT));
                    break;
                case "mytv":
                    mTvTitleBaoHong.setText(getString(R.string.tv_mytv_vnpt));
                    break;
                case "fiber":
                    mTvTitleBaoHong.setText(getString(R.string.tv_fiber_vnpt));
                    break;
            }
        }
        if (!titleContent.equals("")) {
            mTvTitle.setText(titleContent);
        }
        if (!taiKhoan.equals("")) {
            mTvTaiKhoan.setText(taiKhoan);
        }
        if (!ngayGui.equals("")) {
            mTvNgayGui.setText(ngayGui);
        }
        if (!lienHe.equals("")) {
            mTvLienHe.setText(lienHe);
        }
        if (!status.equals("")) {
            // Known codes are matched case-insensitively, so "received" and "RECEIVED" get the
            // same label, while an unrecognised code is displayed unchanged; the label overwrites
            // the status field itself.
            if (status.equalsIgnoreCase("RECEIVED")) {
                status = "Đã nhận";
            } else if (status.equalsIgnoreCase("SENT")) {
                status = "Đã gửi";
            } else if (status.equalsIgnoreCase("NOT_ACCEPTED")) {
                status = "Không được chấp nhận";
            } else if (status.equalsIgnoreCase("SENT_ERROR")) {
                status = "Gửi lỗi";
            } else if (status.equalsIgnoreCase("RESOLVED")) {
                status = "Đã giải quyết";
            }
            mTvStatus.setText(status);
        }
        if (!thoiGianTraLoi.equals("")) {
            mTvThoiGianTraLoi.setText(thoiGianTraLoi);
        }
        if (!noiDungTraLoi.equals("")) {
            mTvNoiDungTraLoi.setText(noiDungTraLoi);
        }

    }

    /**
     * Parses a timestamp in the pattern yyyy-MM-dd HH:mm:ss.z, where the trailing z is a time-zone
     * name, and rewrites it as dd/MM/yyyy HH:mm:ss in the default time zone; any parse failure,
     * including null input, is printed and an empty string is returned.
     */
    public static String convertDate(String mDate) {
        String newDate = "";
        try {
            DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.z");
            Date date = inputFormat.parse(mDate);
            DateFormat outputFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
            newDate = outputFormat.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return newDate;

    }
}
