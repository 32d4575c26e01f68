/*
 * Shows the signed contract as the last signing step. setupViews hides back and close, puts the
 * finish button into a loading state and asks the presenter to download the signed file;
 * displayPdf and showError end that loading state with success or error. Both the finish button
 * and the host's onNextStep end the activity with RESULT_OK and CLOSE false.
 */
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

import com.github.barteksc.pdfviewer.PDFView;

import java.io.File;

import vnpt.it3.econtract.R;
import vnpt.it3.econtract.data.Constants;
import vnpt.it3.econtract.ui.main.hopdong.EcontractHopDongActivity;

/**
 * Last signing step: shows the signed contract. The finish button returns success to the caller.
 */
public class PdfViewFragment extends BaseLoadFragment implements PdfDisplayView2, BaseEcontractActivity.StepListener {

    public View rootView;
    public PDFView pdfView;
    public Button btnNext;
    public EcontractHopDongActivity activity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_econtract_pdf_view, container, false);
        return rootView;
    }

    @Override
    public void setupViews() {
        // The cast throws for a host other than EcontractHopDongActivity; a detached fragment gets
        // null instead.
        activity = (EcontractHopDongActivity) getActivity();
        ImageView ivBack = rootView.findViewById(R.id.ivBack);
        ImageView ivClose = rootView.findViewById(R.id.ivClose);
        TextView tvTitle = rootView.findViewById(R.id.tvTitle);
        pdfView = rootView.findViewById(R.id.pdfView);
        btnNext = rootView.findViewById(R.id.btnNext);

        // The contract is signed: there is no way back, only the finish button.
        ivBack.setVisibility(View.GONE);
        ivClose.setVisibility(View.GONE);
        tvTitle.setText(getString(R.string.hopdong_da_ky));
        btnNext.setText(getString(R.string.hoanthanh));
        btnNext.setOnClickListener(this::finishSigned);

        // Without a host no download starts and the button is never put into the loading state.
        if (activity != null) {
            showLoadMessage(getString(R.string.dang_tai_du_lieu), btnNext);
            activity.getPresenter().downloadSignedPdf();
        }
    }

    @Override
    public void displayPdf(File file) {
        showLoadResult(Constants.LoadingType.SUCCESS, btnNext);
        // The viewer loads the cached file, renders its annotations and zooms on double tap.
        pdfView.fromFile(file)
                .enableAnnotationRendering(true)
                .enableDoubletap(true)
                .load();
    }

    @Override
    public void showError(String message) {
        // The button leaves its loading state before the error dialog opens.
        showLoadResult(Constants.LoadingType.ERROR, btnNext);
        showErrorDialog(message);
    }

    @Override
    public void onNextStep() {
        // The host's next action finishes the same way as the button.
        finishSigned(btnNext);
    }

    /**
     * RESULT_OK with close false and no message: the caller reads a signed contract.
     */
    private void finishSigned(View view) {
        // A fragment without a host does nothing on finish.
        if (activity != null) {
            Intent intent = new Intent();
            // CLOSE false tells the caller the contract was signed, unlike the close path of the
            // identification step, which sends true.
            intent.putExtra(Constants.ActivityAction.CLOSE, false);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }
}
