package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.github.barteksc.pdfviewer.PDFView;

import java.io.File;
import java.util.Objects;

import vnpt.it3.econtract.R;
import vnpt.it3.econtract.data.Constants;
import vnpt.it3.econtract.ui.main.hopdong.EcontractHopDongActivity;
import vnpt.it3.econtract.ui.main.thongtin.EcontractThongTinActivity;

/**
 * The PdfDisplayView methods here end the loading message that setupViews starts.
 */
public class XuLyHopDongFragment extends BaseLoadFragment implements PdfDisplayView, BaseEcontractActivity.StepListener, View.OnClickListener {

    private EcontractThongTinActivity activity;       // Tham chiếu tới Activity chính
    private ImageView backIcon;                       // Nút quay lại
    private ImageView closeIcon;                      // Nút đóng
    private TextView titleText;                       // Tiêu đề của trang
    private Button nextButton;                        // Nút tạo lại hợp đồng
    private Button closeButton;                       // Nút ký hợp đồng
    private View rootView;                            // View gốc của Fragment
    private PDFView pdfView;                          // Component hiển thị PDF

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_econtract_xu_ly_hop_dong, container, false);
        return rootView;
    }

    @Override
    public void setupViews() {
        // Gán các sự kiện cho nút quay lại, đóng
        backIcon = rootView.findViewById(R.id.ivBack);
        backIcon.setOnClickListener(this);

        closeIcon = rootView.findViewById(R.id.ivClose);
        closeIcon.setOnClickListener(this);

        // Tìm các phần tử UI
        titleText = rootView.findViewById(R.id.tvTitle);
        nextButton = rootView.findViewById(R.id.btnNext);
        closeButton = rootView.findViewById(R.id.btnClose);
        pdfView = rootView.findViewById(R.id.pdfView);

        // Gán sự kiện cho các nút
        nextButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        // Thiết lập nội dung và hiển thị cho các nút
        setupButtons();

        // Tải PDF hợp đồng nếu có đường dẫn
        activity = (EcontractThongTinActivity) getActivity();
        // getContractCheck() is dereferenced unguarded, so the presenter must hold a non-null
        // check object. No URL means no loading message and no request.
        if (activity != null && activity.getPresenter() != null && !TextUtils.isEmpty(activity.getPresenter().getContractCheck().getUrl())) {
            ContractInfoView presenter = activity.getPresenter();
            showLoadMessage(getString(R.string.dang_tai_du_lieu), null);
            presenter.getContractInfo();
        }
    }

    // Thiết lập hiển thị cho các nút
    public final void setupButtons() {
        closeIcon.setVisibility(View.VISIBLE); // Hiện nút đóng
        backIcon.setVisibility(View.GONE); // Ẩn nút quay lại
        titleText.setText(getString(R.string.contact_info)); // Đặt tiêu đề

        nextButton.setText(getString(R.string.taolai_hopdong)); // Nút tạo lại hợp đồng
        closeButton.setText(getString(R.string.ky_hopdong)); // Nút ký hợp đồng
    }

    // Kết thúc và quay lại Activity với kết quả
    public final void finishWithResult() {
        // Clears the stored sign id before leaving. Close flag true differs from the
        // identification screens, which send false.
        activity.getPresenter().updateIdStatus("");
        Intent intent = new Intent();
        intent.putExtra(Constants.ActivityAction.CLOSE, true);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        // The back icon is hidden in setupButtons, so this path is normally reached through
        // onNextStep.
        if (id == R.id.ivBack) {
            finishWithResult(); // Quay lại
        } else if (id == R.id.ivClose) {
            // Hiện hộp thoại xác nhận đóng
            AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
            View dialogView = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_econtract_ket_thuc_ky_dien_tu, null);

            Button btnCancel = dialogView.findViewById(R.id.btnCancle);
            Button btnAgree = dialogView.findViewById(R.id.btnAgree);

            builder.setView(dialogView);
            AlertDialog dialog = builder.show();
            // Back press and outside taps cannot dismiss the dialog; only its buttons can.
            dialog.setCancelable(false);

            // The window exists only after show(), so the width must be set after that call.
            Objects.requireNonNull(dialog.getWindow()).setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

            // Thiết lập sự kiện cho nút hủy và đồng ý
            if (btnCancel != null) {
                btnCancel.setOnClickListener(v -> dialog.dismiss());
            }

            if (btnAgree != null) {
                // Agree dismisses the dialog before the activity finishes.
                btnAgree.setOnClickListener(v -> {
                    dialog.dismiss();
                    onConfirmClosed(v);
                });
            }
        } else if (id == R.id.btnClose) {
            // Ký hợp đồng: hợp đồng còn ở trạng thái nháp thì báo lỗi
            if (Constants.Stage.TAO_HOPDONG.equals(activity.getPresenter().getContractCheck().getContractStatus())) {
                showError(getString(R.string.thongbao_chuagui_hopdong_khachhang));
            } else {
                Intent intent = new Intent(activity, EcontractHopDongActivity.class);
                // Started from the host, so request code 2 comes back to the activity's
                // onActivityResult, not to this fragment.
                activity.startActivityForResult(intent, Constants.RequestCode.DEFAULT);
            }
        } else if (id == R.id.btnNext) {
            // Tiếp tục tới trang tải lên
            activity.currentPage = activity.uploadPage;
            // The page was changed on the line above; this redraws the host with it.
            activity.showCurrentPage();
        }
    }

    private void onConfirmClosed(View view) {
        activity.getPresenter().updateIdStatus("");    // Xóa id ký

        Intent intent = new Intent();                 // Tạo intent để đóng
        intent.putExtra(Constants.ActivityAction.CLOSE, true);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();                          // Kết thúc activity
    }

    @Override
    public void onNextStep() {
        finishWithResult(); // Kết thúc với kết quả
    }

    @Override
    public void showError(String s) {
        // Same call as in showPdf but with 2 instead of 1, followed by the dialog.
        showLoadResult(Constants.LoadingType.ERROR, nextButton);   // Hiện lỗi
        showErrorDialog(s);              // Hiện thông báo lỗi
    }

    @Override
    public void showPdf(File file) {
        showLoadResult(Constants.LoadingType.SUCCESS, nextButton);
        // Loads from the local file written by the presenter, not from the URL.
        pdfView.fromFile(file)                      // Tải tệp PDF từ đường dẫn
                .enableAnnotationRendering(true)
                .enableDoubletap(true)
                .load();                                // Hiển thị PDF
    }
}
