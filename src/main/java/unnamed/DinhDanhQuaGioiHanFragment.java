package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import vnpt.it3.econtract.R;
import vnpt.it3.econtract.data.Constants;
import vnpt.it3.econtract.ui.main.hopdong.EcontractHopDongActivity;

/**
 * Dead-end screen. Back and close icons are hidden, so the only way out is the exit button, which
 * returns a result to the caller.
 */
public class DinhDanhQuaGioiHanFragment extends BaseLoadFragment implements BaseEcontractActivity.StepListener {
    // Tham chiếu đến Activity cha
    private EcontractHopDongActivity activity;
    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate layout cho Fragment, ánh xạ XML sang View
        rootView = inflater.inflate(R.layout.fragment_econtract_dinh_danh_qua_gioi_han, container, false);
        return rootView;
    }

    @Override
    public void setupViews() {
        // Lấy tham chiếu đến Activity cha (EcontractHopDongActivity)
        activity = ((EcontractHopDongActivity) getActivity());

        // Tìm các view trong layout XML
        ImageView icBackPage = rootView.findViewById(R.id.ivBack); // Icon quay lại
        ImageView icClose = rootView.findViewById(R.id.ivClose);  // Icon đóng
        TextView tvPageTitle = rootView.findViewById(R.id.tvTitle); // Tiêu đề trang
        Button btnClose = rootView.findViewById(R.id.btnNext);     // Nút thoát

        // Tùy chỉnh giao diện hiển thị
        icBackPage.setVisibility(View.GONE); // Ẩn icon quay lại
        icClose.setVisibility(View.GONE);    // Ẩn icon đóng
        tvPageTitle.setText(getString(R.string.thongtin_canhan)); // Đặt tiêu đề trang
        btnClose.setText(getString(R.string.thoat)); // Đặt chữ cho nút

        // Xử lý sự kiện khi người dùng bấm nút Close
        btnClose.setOnClickListener(this::onCloseClicked);
    }

    // Phương thức được gọi khi nút Close được nhấn
    private void onCloseClicked(View view) {
        // A click before setupViews, or with no host activity, does nothing.
        if (activity != null) {
            // Tạo Intent để trả về kết quả cho Activity gọi
            Intent intent = new Intent();

            // Thêm dữ liệu vào Intent
            intent.putExtra(Constants.ActivityAction.CLOSE, false);
            // RESULT_OK carries close flag false plus a message. The same keys are used by
            // DinhDanhThatBaiFragment and XuLyHopDongFragment; the latter sends true and no
            // message.
            intent.putExtra(Constants.ActivityAction.MESSAGE,
                    getString(R.string.thongbao_dinhdanh_3lan)); // Thông báo định danh quá số lần

            // Đặt kết quả RESULT_OK để Activity gọi nhận dữ liệu
            activity.setResult(Activity.RESULT_OK, intent);

            // Đóng Activity hiện tại
            activity.finish();
        }
    }

    /**
     * Left empty, so a step request from the host has no effect on this screen.
     */
    @Override
    public void onNextStep() {
        // Khi chuyển sang bước tiếp theo, hiện tại không làm gì cả
    }
}
