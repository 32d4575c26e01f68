/*
 * First step of the signing flow: the user enters a phone number and a confirmation code, which
 * are checked locally and then sent to the host activity's presenter. The phone field is
 * pre-filled from the saved input data and locked when a number is stored. btnNext validates both
 * fields, shows inline errors, and when both pass it locks itself and calls confirmPhoneNumber.
 * showLoading and showError then unlock the button, and showLoading also moves the host to its
 * second page. ivClose offers to end the whole activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.util.Objects;

import vnpt.it3.econtract.R;
import vnpt.it3.econtract.data.Constants;
import vnpt.it3.econtract.data.source.local.InputDataLocalDataSource;
import vnpt.it3.econtract.ui.main.hopdong.EcontractHopDongActivity;

public class PhoneVerifyFragment extends BaseLoadFragment implements LoadingView2, BaseEcontractActivity.StepListener, View.OnClickListener {
    public EditText edtSDT;
    public EditText edtMaXacNhan;
    public TextView tvErrorSDT;
    public TextView tvtvErrorMa;
    public Button nextButton;
    public View rootView;
    /**
     * Hides the base activity field with the concrete host type.
     */
    public EcontractHopDongActivity activity;

    @Override
    public void onNextStep() {
    }

    @Override
    public void showLoading() {
        // Moves the host to its second page, then ends the loading toast with success and unlocks
        // nextButton.
        activity.currentPage = activity.secondPage;
        activity.showCurrentPage();
        showLoadResult(Constants.LoadingType.SUCCESS, nextButton);
    }

    @Override
    public void showError(String error) {
        // Unlocks nextButton before the modal error dialog, so the user can correct the input and
        // retry.
        showLoadResult(Constants.LoadingType.ERROR, nextButton);
        showErrorDialog(error);
    }

    @Override
    public void setupViews() {
        // activity must be set before any click, because onClick and closeActivity use it.
        activity = (EcontractHopDongActivity) getActivity();
        initViews();
        // The stored phone number fills the field. The field stays editable only when that number
        // is empty, so a saved number cannot be changed here.
        edtSDT.setText(InputDataLocalDataSource.getInstance(getContext()).getInputData().getInput().getSoDienThoai());
        if (TextUtils.isEmpty(InputDataLocalDataSource.getInstance(getContext()).getInputData().getInput().getSoDienThoai())) {
            edtSDT.setEnabled(true);
        } else edtSDT.setEnabled(false);
    }

    public final void initViews() {
        ImageView ivBack = rootView.findViewById(R.id.ivBack);
        ImageView ivClose = rootView.findViewById(R.id.ivClose);
        nextButton = rootView.findViewById(R.id.btnNext);
        TextView tvTitle = rootView.findViewById(R.id.tvTitle);
        edtSDT = rootView.findViewById(R.id.edtSDT);
        edtMaXacNhan = rootView.findViewById(R.id.edtMaXacNhan);
        tvErrorSDT = rootView.findViewById(R.id.tvErrorSDT);
        tvtvErrorMa = rootView.findViewById(R.id.tvtvErrorMa);
        nextButton.setOnClickListener(this);
        ivClose.setOnClickListener(this);
        tvTitle.setText(getString(R.string.nhap_thongtin_xacnhan));
        ivBack.setVisibility(View.GONE);
        ivClose.setVisibility(View.VISIBLE);
        nextButton.setText(getString(R.string.tieptuc));

        edtSDT.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Hides the phone error once the field has any text; clearing the field again does
                // not bring the error back until the next btnNext tap.
                if (s.toString().length() > 0) {
                    tvErrorSDT.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

                if (s.toString().length() > 0) {
                    tvErrorSDT.setVisibility(View.INVISIBLE);
                }
            }
        });
        edtMaXacNhan.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().length() > 0) {
                    // Same rule for the code error label.
                    tvtvErrorMa.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 0) {
                    tvtvErrorMa.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btnNext) {
            boolean isReady = true;
            // The phone checks run in order and stop at the first failure: empty, then 1 to 9
            // characters, then a first character other than 0. For example, 912345678 fails on
            // length, 9123456789 fails on format and 0912345678 passes. There is no upper length
            // bound and no trimming. By the third check the length is at least 10, so substring(0,
            // 1) is in range.
            if (edtSDT.getEditableText().toString().isEmpty()) {
                tvErrorSDT.setText(getString(R.string.banchua_nhapsdt));
                tvErrorSDT.setVisibility(View.VISIBLE);
                isReady = false;
            } else if (edtSDT.getEditableText().toString().length() < 10 && edtSDT.getEditableText().toString().length() > 0) {
                tvErrorSDT.setText(getString(R.string.sdt_phai_baogom_10kytu));
                tvErrorSDT.setVisibility(View.VISIBLE);
                isReady = false;
            } else if (!edtSDT.getEditableText().toString().substring(0, 1).equals("0")) {
                tvErrorSDT.setText(getString(R.string.sdt_chuadung_dinhdang));
                tvErrorSDT.setVisibility(View.VISIBLE);
                isReady = false;
            } else {
                tvErrorSDT.setVisibility(View.INVISIBLE);
            }

            // The code is checked even when the phone failed, so both errors can show at once; any
            // non-empty code passes.
            if (edtMaXacNhan.getEditableText().toString().isEmpty()) {
                tvtvErrorMa.setText(getString(R.string.banchua_nhapma_xacnhan));
                tvtvErrorMa.setVisibility(View.VISIBLE);
                isReady = false;
            } else {
                tvtvErrorMa.setVisibility(View.INVISIBLE);

            }
            // Sends only when both checks pass and the host is set. showLoadMessage locks
            // nextButton first, so a second tap is not taken while waiting.
            if (isReady && activity != null) {
                showLoadMessage(getString(R.string.dang_tai_du_lieu), nextButton);
                activity.getPresenter().confirmPhoneNumber(edtSDT.getEditableText().toString(), edtMaXacNhan.getEditableText().toString());
            }
        } else if (id == R.id.ivClose) {
            // Same confirm-before-close dialog as the other steps: cancel dismisses it, agree
            // dismisses it and closes the activity.
            AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
            View dialogView = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_econtract_ket_thuc_ky_dien_tu, null);
            Button btnCancle = dialogView.findViewById(R.id.btnCancle);
            Button btnAgree = dialogView.findViewById(R.id.btnAgree);
            builder.setView(dialogView);
            AlertDialog mDialog = builder.show();
            mDialog.setCancelable(false);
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
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_econtract_dang_nhap_state1, container, false);
        return rootView;
    }

    private void closeActivity(View view) {
        // Clears the sign id in the presenter before returning RESULT_OK with the close flag and
        // finishing.
        activity.getPresenter().setSignId("");
        Intent intent = new Intent();
        intent.putExtra(Constants.ActivityAction.CLOSE, true);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
