/*
 * Shows the screen that ends the OTP flow once no retries are left. setupViews hides the back and
 * close icons, sets the OTP title and turns the Next button into an exit. The exit finishes the
 * activity with RESULT_OK, CLOSE set to false and a MESSAGE extra. onNextStep does nothing, so
 * this screen moves to no other step.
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

import unnamed.BaseEcontractActivity.StepListener;

import vnpt.it3.econtract.R;
import vnpt.it3.econtract.data.Constants;
import vnpt.it3.econtract.ui.main.hopdong.EcontractHopDongActivity;

/**
 * View thông báo quá số lần nhập otp
 */
public class LimitExceededFragment extends BaseLoadFragment implements StepListener {

    // Tham chiếu view
    public View rootView;

    public EcontractHopDongActivity activity;

    /**
     * The result differs from the cancel path in the other fragments, which put CLOSE true and no
     * message. Nothing happens if activity is null.
     */
    private void closeWithMessage(View view) {
        if (activity != null) {
            Intent intent = new Intent();
            intent.putExtra(Constants.ActivityAction.CLOSE, false);
            intent.putExtra(Constants.ActivityAction.MESSAGE, getString(R.string.qua_solan_xacnhan_otp));
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }

    /**
     * Left empty, so a step request from the activity has no effect on this screen.
     */
    @Override
    public void onNextStep() {

    }

    @Override
    public void setupViews() {
        // Init
        activity = (EcontractHopDongActivity) getActivity();
        ImageView ivBack = rootView.findViewById(R.id.ivBack);
        ImageView ivClose = rootView.findViewById(R.id.ivClose);
        TextView tvTitle = rootView.findViewById(R.id.tvTitle);
        // With both icons gone, nextButton is the only shown control that leaves the screen.
        ivBack.setVisibility(View.GONE);
        ivClose.setVisibility(View.GONE);
        tvTitle.setText(getString(R.string.title_nhapma_otp));

        Button nextButton = rootView.findViewById(R.id.btnNext);
        nextButton.setText(getString(R.string.thoat));
        // Nút btnNext đóng màn hình kèm thông báo
        nextButton.setOnClickListener(this::closeWithMessage);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_econtract_otp_qua_gioi_han, container, false);
        return rootView;
    }
}
