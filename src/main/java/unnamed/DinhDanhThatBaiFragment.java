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
 * Dead-end screen like DinhDanhQuaGioiHanFragment, but with a different message, and the host is
 * used without a null check.
 */
public class DinhDanhThatBaiFragment extends BaseLoadFragment implements BaseEcontractActivity.StepListener {

    private TextView tvDinhdanhQuaso; // TextView hiển thị thông báo định danh thất bại
    private View rootView; // Root view của Fragment
    private EcontractHopDongActivity activity; // Activity chứa Fragment
    private SignContractActions presenter; // Presenter lấy từ Activity

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate layout cho Fragment
        rootView = inflater.inflate(R.layout.fragment_econtract_dinh_danh_that_bai, container, false);
        return rootView;
    }

    @Override
    public void setupViews() {
        // Khởi tạo giao diện
        initViews();

        // Lấy Activity hiện tại
        activity = (EcontractHopDongActivity) getActivity();

        // Lấy presenter từ Activity
        if (activity != null) {
            // presenter stays null without a host, and the check below dereferences it unguarded.
            // setupViews therefore must run while attached.
            presenter = activity.getPresenter();
        }

        // Đổi thông báo theo trạng thái định danh thất bại
        if (presenter.getContractInfo().getDinhdanhThatBaiId() == 1) {
            // Only id 1 replaces the text. Any other value keeps the layout's default message.
            tvDinhdanhQuaso.setText(getResources().getString(R.string.solan_dinhdanh_thatbai));
        }
    }

    /**
     * Khởi tạo các thành phần giao diện (views) và gán dữ liệu/đăng ký sự kiện.
     */
    public final void initViews() {
        // Must run before setupViews reads tvDinhdanhQuaso; otherwise that field is still null.
        TextView tvPageTitle = rootView.findViewById(R.id.tvTitle);
        ImageView icBackPage = rootView.findViewById(R.id.ivBack);
        ImageView icClose = rootView.findViewById(R.id.ivClose);
        tvDinhdanhQuaso = rootView.findViewById(R.id.tvThongTinDinhDanh);
        Button btnClose = rootView.findViewById(R.id.btnNext);

        // Gán tiêu đề và ẩn các nút quay lại, đóng
        tvPageTitle.setText(getString(R.string.thongtin_canhan));
        icBackPage.setVisibility(View.GONE);
        icClose.setVisibility(View.GONE);

        // Thiết lập nút đóng và gán sự kiện
        btnClose.setText(getString(R.string.thoat));
        btnClose.setOnClickListener(this::onCloseClicked);
    }

    // Hành động khi nút đóng được nhấn
    private void onCloseClicked(View view) {
        // Uses activity without a check, so setupViews must have run with a host attached.
        Intent intent = new Intent();
        intent.putExtra(Constants.ActivityAction.CLOSE, false);
        intent.putExtra(Constants.ActivityAction.MESSAGE, getString(R.string.dinhdanh_thatbai));
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    // Bước tiếp theo: không làm gì
    @Override
    public void onNextStep() {
    }
}
