/*
 * Confirmation step of the contract information screen: it tells the customer where the contract
 * details will be sent, submits the contract through the host activity's presenter and handles the
 * outcome through StatusView. btnNext starts the submission and locks itself via showLoadMessage;
 * onConfirmed or showError then unlocks it via showLoadResult. onConfirmed moves the host to its
 * finish page, while ivBack and onNextStep return it to the upload page. ivClose offers to close
 * the whole activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.util.Objects;

import vnpt.it3.econtract.R;
import vnpt.it3.econtract.data.Constants;
import vnpt.it3.econtract.ui.main.thongtin.EcontractThongTinActivity;

public class ContractInfoFragment2 extends BaseLoadFragment implements StatusView, BaseEcontractActivity.StepListener, View.OnClickListener {

    /**
     * Hides the base class's activity field with the concrete host type; it stays null until
     * setupViews assigns it.
     */
    public EcontractThongTinActivity activity;
    public Button btnNext;
    public View rootView;

    @Override
    public void onNextStep() {
        goToPreviousStep();
    }

    @Override
    public void showError(String error) {
        // Unlocks btnNext before showing the modal error, so the user can retry once the dialog is
        // closed.
        showLoadResult(Constants.LoadingType.ERROR, btnNext);
        showErrorDialog(error);
    }

    @Override
    public void onConfirmed() {
        showLoadResult(Constants.LoadingType.SUCCESS, btnNext);
        activity.currentPage = activity.finishPage;
        activity.showCurrentPage();
    }

    @Override
    public void setupViews() {
        ImageView ivBack = rootView.findViewById(R.id.ivBack);
        ImageView ivClose = rootView.findViewById(R.id.ivClose);
        btnNext = rootView.findViewById(R.id.btnNext);
        TextView tvTitle = rootView.findViewById(R.id.tvTitle);
        TextView tvContent = rootView.findViewById(R.id.tvContent);
        ivBack.setVisibility(View.VISIBLE);
        ivClose.setVisibility(View.VISIBLE);

        ivBack.setOnClickListener(this);
        ivClose.setOnClickListener(this);
        btnNext.setOnClickListener(this);
        btnNext.setText(getString(R.string.xacnhan));
        ivClose.setVisibility(View.VISIBLE);
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText(getString(R.string.thongbao_khachhang));
        // activity is set only here. Before this runs, the click handler and goToPreviousStep do
        // nothing.
        activity = (EcontractThongTinActivity) getActivity();
        if (activity != null) {
            // Picks the message format by whether an email is stored. With no email, the
            // phone-only format gets just the phone number; otherwise the other format gets the
            // email and then the phone. For example, an empty email with a stored phone number
            // yields the one-argument format.
            tvContent.setText(TextUtils.isEmpty(activity.getPresenter().getInputData().getInput().getEmail()) ?
                    getString(R.string.thongbao_gui_thongtin_email,
                            activity.getPresenter().getInputData().getInput().getSoDienThoai())
                    : getString(R.string.thongbao_gui_thongtin_email_dienthoai,
                    activity.getPresenter().getInputData().getInput().getEmail(),
                    activity.getPresenter().getInputData().getInput().getSoDienThoai()));
        }
    }

    /**
     * Moves the host back to its upload page; onNextStep routes here too.
     */
    public final void goToPreviousStep() {
        if (activity != null) {
            activity.currentPage = activity.uploadPage;
            activity.showCurrentPage();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btnNext) {
            if (activity != null) {
                // Locks btnNext and shows the loading toast before submitting, so further taps are
                // not taken while the request runs.
                showLoadMessage(getString(R.string.dang_tai_du_lieu), btnNext);
                activity.getPresenter().submitContract();
            }
        } else if (id == R.id.ivClose) {
            // Asks for confirmation in a non-cancelable dialog: btnCancle only dismisses it, while
            // btnAgree dismisses it and then closes the activity.
            AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
            View dialogView = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_econtract_ket_thuc_ky_dien_tu, null);
            Button btnCancle = dialogView.findViewById(R.id.btnCancle);
            Button btnAgree = dialogView.findViewById(R.id.btnAgree);
            builder.setView(dialogView);
            AlertDialog mDialog = builder.show();
            mDialog.setCancelable(false);
            // Stretches the dialog window to full width after show(), once the window exists;
            // requireNonNull throws if there is none.
            Objects.requireNonNull(mDialog.getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (btnCancle != null) {
                btnCancle.setOnClickListener(v -> mDialog.dismiss());
            }
            if (btnAgree != null) {
                btnAgree.setOnClickListener(v -> {
                    mDialog.dismiss();
                    closeActivity(v);
                });
            }
        } else if (id == R.id.ivBack) {
            goToPreviousStep();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_econtract_thong_tin_hop_dong_state2, container, false);
        return rootView;
    }

    /**
     * Clears the stored id status, then returns RESULT_OK with the CLOSE extra set to true, so the
     * close flag reaches the caller before the activity finishes.
     */
    private void closeActivity(View view) {
        activity.getPresenter().updateIdStatus("");
        Intent intent = new Intent();
        intent.putExtra(Constants.ActivityAction.CLOSE, true);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
