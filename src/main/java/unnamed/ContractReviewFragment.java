/*
 * Shows the downloaded contract as a PDF and lets the user move on only once both consent
 * checkboxes are ticked. Each onResume clears the boxes if the presenter flags the contract as
 * changed, then asks the presenter to download the PDF. The DownloadView methods report the
 * result: openFile renders the file, showFileName shows an error dialog, and onDownloadComplete
 * switches the activity to fourthPage. Next checks both boxes, clears the changed flag and calls
 * resendOtp. The close icon confirms through a dialog and then finishes the activity. Back and
 * onNextStep return the activity to secondPage.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.PDFView;

import java.io.File;
import java.util.Objects;

import unnamed.BaseEcontractActivity.StepListener;

import vnpt.it3.econtract.R;
import vnpt.it3.econtract.data.Constants;
import vnpt.it3.econtract.ui.main.hopdong.EcontractHopDongActivity;

/**
 * Hiển thị nội dung hợp đồng
 */
public class ContractReviewFragment extends BaseLoadFragment implements DownloadView, StepListener, View.OnClickListener {

    /**
     * nextButton also anchors the loading state: showLoadMessage starts it and showLoadResult ends
     * it as SUCCESS or ERROR.
     */
    public Button nextButton;
    public PDFView pdfView;
    /**
     * Both boxes must be checked before the Next branch of onClick calls the presenter.
     */
    public CheckBox termsCheckBox,
            agreeCheckBox;
    /**
     * Each text shows while its checkbox is unchecked, either after a failed Next press or after
     * the box is unticked.
     */
    public TextView termsErrorText, agreeErrorText;

    // tham chiếu activity
    public EcontractHopDongActivity activity;

    // Tham chiếu view
    public View rootView;

    // huỷ bỏ
    private void actionClose(View view) {
        // Xoá signId khỏi bộ nhớ
        activity.getPresenter().setSignId("");
        // gửi kết quả về activity
        Intent intent = new Intent();
        // setResult runs before finish so the caller gets RESULT_OK with CLOSE set to true. The
        // signId has already been reset to an empty string.
        intent.putExtra(Constants.ActivityAction.CLOSE, true);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    // Hoán đổi hiện thị lỗi khi click
    private void exchangeTermsCb(CompoundButton btn, boolean isChecked) {
        // INVISIBLE rather than GONE keeps the space of the error text, so the layout does not
        // jump when the box is toggled.
        termsErrorText.setVisibility(isChecked ? View.INVISIBLE : View.VISIBLE);
    }

    // Hoán đổi hiện thị lỗi khi click
    private void exchangeAgreeCb(CompoundButton btn, boolean isChecked) {
        agreeErrorText.setVisibility(isChecked ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * A step request from the activity goes through goBack, which returns the activity to
     * secondPage.
     */
    @Override
    public void onNextStep() {
        goBack();
    }

    @Override
    public void showFileName(String message) {
        // A failed download ends the loading state on nextButton as ERROR before the message is
        // shown in a dialog.
        showLoadResult(Constants.LoadingType.ERROR, nextButton);
        showErrorDialog(message);
    }

    @Override
    public void onDownloadComplete() {
        // activity is only set in setupViews and stays null if getActivity returned null there, so
        // the page switch is skipped in that case.
        if (activity != null) {
            showLoadResult(Constants.LoadingType.SUCCESS, nextButton);
            activity.currentPage = activity.fourthPage;
            activity.showCurrentPage();
        }
    }

    @Override
    public void openFile(File file) {
        // binding file hợp đồng vào giao diện
        showLoadResult(Constants.LoadingType.SUCCESS, nextButton);
        // Turns on annotation rendering and double-tap zoom. load() then starts rendering the file
        // into pdfView.
        pdfView.fromFile(file)
                .enableAnnotationRendering(true)
                .enableDoubletap(true)
                .load();
    }

    /**
     * Every lookup goes through rootView, so onCreateView must have inflated the layout before
     * this runs.
     */
    @Override
    public void setupViews() {
        // Init
        pdfView = rootView.findViewById(R.id.pdfView);
        termsCheckBox = rootView.findViewById(R.id.cbDieuKhoanPhapLy);
        agreeCheckBox = rootView.findViewById(R.id.cbHieuVaDongY);
        nextButton = rootView.findViewById(R.id.btnNext);
        ImageView ivBack = rootView.findViewById(R.id.ivBack);
        ImageView ivClose = rootView.findViewById(R.id.ivClose);
        TextView termsLink = rootView.findViewById(R.id.tvDieuKhoanPhapLy);
        termsErrorText = rootView.findViewById(R.id.tvErrorDieuKhoan);
        agreeErrorText = rootView.findViewById(R.id.tvErrorDongY);

        termsLink.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        ivClose.setOnClickListener(this);
        nextButton.setOnClickListener(this);

        nextButton.setText(getString(R.string.batdau_kydientu));
        ivClose.setVisibility(View.VISIBLE);

        // The cast needs the host to be an EcontractHopDongActivity. The back icon is hidden when
        // the presenter's contract reports isOne.
        activity = (EcontractHopDongActivity) getActivity();
        if (activity != null) {
            if (activity.getPresenter().getContract().isOne())
                ivBack.setVisibility(View.GONE);
            else
                ivBack.setVisibility(View.VISIBLE);
        }
        // Exchange
        termsCheckBox.setOnCheckedChangeListener((w, v) -> exchangeTermsCb(w, v));
        // Exchange
        agreeCheckBox.setOnCheckedChangeListener((w, v) -> exchangeAgreeCb(w, v));
    }

    /**
     * Only changes the activity's current page. Checkbox states are left as they are.
     */
    public final void goBack() {
        if (activity != null) {
            // thay đổi fragment hiển thị
            activity.currentPage = activity.secondPage;
            activity.showCurrentPage();
        }
    }

    /**
     * Opens a dialog that loads the url_dieu_khoan string resource into a WebView with JavaScript
     * enabled. The dialog is not cancelable, so the close icon is its only way out.
     */
    public final void showTermsDialog() {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(requireContext());
        LayoutInflater factory = LayoutInflater.from(requireContext());
        final View builderView = factory.inflate(R.layout.dialog_econtract_webview, null);
        ImageView ivCloseDialog = builderView.findViewById(R.id.ivCloseDialog);
        WebView wv = builderView.findViewById(R.id.wvDieuKhoan);

        if (wv != null) {
            // javaScript
            wv.getSettings().setJavaScriptEnabled(true);
            wv.loadUrl(getString(R.string.url_dieu_khoan));
        }

        builder.setView(builderView);
        final androidx.appcompat.app.AlertDialog dialogCt = builder.show();
        dialogCt.setCancelable(false);

        // The window size comes from the display: a 1080x2400 screen gives 972x1200. getWindow is
        // called after show(), which returns the dialog whose window is then resized.
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.9);
        int height = (int) (getResources().getDisplayMetrics().heightPixels * 0.5);
        Objects.requireNonNull(dialogCt.getWindow()).setLayout(width, height);
        Objects.requireNonNull(dialogCt.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        if (ivCloseDialog != null)
            ivCloseDialog.setOnClickListener(v -> dialogCt.dismiss());
    }

    @Override
    public void onClick(View view) {
        // The close icon asks for confirmation first. Cancel only dismisses the dialog, and Agree
        // dismisses it and runs actionClose.
        if(view.getId() == R.id.ivClose) {
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(requireContext());
            LayoutInflater factory = LayoutInflater.from(requireContext());
            final View builderView = factory.inflate(R.layout.dialog_econtract_ket_thuc_ky_dien_tu, null);
            Button btnCancel = builderView.findViewById(R.id.btnCancle);
            Button btnAgree = builderView.findViewById(R.id.btnAgree);

            builder.setView(builderView);
            final androidx.appcompat.app.AlertDialog dialogThongTinTaiKhoan = builder.show();
            dialogThongTinTaiKhoan.setCancelable(false);
            Window dialogWindow = dialogThongTinTaiKhoan.getWindow();
            Objects.requireNonNull(dialogWindow);
            // The confirmation dialog fills the screen width and is as tall as its content.
            dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            if (btnCancel != null)
                btnCancel.setOnClickListener(v -> dialogThongTinTaiKhoan.dismiss());
            if (btnAgree != null)
                btnAgree.setOnClickListener(v -> {
                    dialogThongTinTaiKhoan.dismiss();
                    actionClose(v);
                });
        }else if(view.getId() == R.id.ivBack) {
            goBack();
        }else if(view.getId() == R.id.tvDieuKhoanPhapLy) {
            showTermsDialog();
        }else if(view.getId() == R.id.btnNext) {
            // Both boxes are checked one after the other with no early exit, so both error texts
            // can appear after a single press.
            boolean isSuccess = true;
            if (!termsCheckBox.isChecked()) {
                termsErrorText.setVisibility(View.VISIBLE);
                isSuccess = false;
            } else {
                termsErrorText.setVisibility(View.INVISIBLE);
            }

            if (!agreeCheckBox.isChecked()) {
                agreeErrorText.setVisibility(View.VISIBLE);
                isSuccess = false;
            } else {
                agreeErrorText.setVisibility(View.INVISIBLE);
            }

            if (isSuccess) {
                if (activity != null) {
                    showLoadMessage(getString(R.string.dang_tai_du_lieu), nextButton);
                    // Clearing the flag stops the next onResume from unticking the boxes the user
                    // has just confirmed.
                    activity.getPresenter().setContractChanged(false);
                    activity.getPresenter().resendOtp();
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        rootView = inflater.inflate(R.layout.fragment_econtract_review_hop_dong, container, false);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // setChecked(false) fires the change listeners, and these make the error texts visible for
        // boxes that were checked. The two lines after it hide the texts again so the reset screen
        // shows no errors.
        if (activity.getPresenter().isContractChanged()) {
            termsCheckBox.setChecked(false);
            agreeCheckBox.setChecked(false);
            agreeErrorText.setVisibility(View.INVISIBLE);
            termsErrorText.setVisibility(View.INVISIBLE);
        }

        if (activity != null) {
            // The PDF is downloaded again on every resume, and the loading state stays on
            // nextButton until one of the DownloadView methods ends it.
            showLoadMessage(getString(R.string.dang_tai_du_lieu), nextButton);
            activity.getPresenter().downloadContractPdf();
        }
    }
}
