/*
 * Collects a six-character OTP through one EditText whose content is mirrored into six TextView
 * boxes. It submits the code to presenter.confirmOtp when the sixth character is typed or Next is
 * pressed. The ProgressView methods take the presenter's results. showProgress moves to fifthPage.
 * showMessage and showNotice decrement signRetries and switch to tenthPage when none are left.
 * hideProgress restarts a two-minute countdown that controls when the resend text becomes
 * clickable. The remaining time lives in seconds and startTime: onStop cancels the timer and
 * stamps the time, and onResume subtracts what has elapsed. setupViews must call findViews before
 * bindViews and resetOtpInput, because both use the views it looks up.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.MovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Calendar;
import java.util.Date;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import unnamed.BaseEcontractActivity.StepListener;

import vnpt.it3.econtract.R;
import vnpt.it3.econtract.data.Constants;
import vnpt.it3.econtract.data.source.local.InputDataLocalDataSource;
import vnpt.it3.econtract.ui.main.hopdong.EcontractHopDongActivity;

/**
 * View xác thực mã otp
 */
public class OtpFragment extends BaseLoadFragment implements ProgressView, StepListener, View.OnClickListener {

    /**
     * The six boxes show the typed code. The text watcher puts a bullet in each filled box, and
     * timeText shows the remaining countdown.
     */
    public TextView passDigit1,
            passDigit2,
            passDigit3,
            passDigit4,
            passDigit5,
            passDigit6,
            timeText,
            errorText;
    /**
     * The loading state for confirm and resend calls is shown on this button.
     */
    public Button nextButton;
    /**
     * The resend link is only visible and clickable while no countdown is running.
     */
    public TextView resendText;
    /**
     * The real input field. The six boxes only mirror its length.
     */
    public EditText otpEditText;

    /**
     * Set in setupViews from getActivity.
     */
    public EcontractHopDongActivity activity;

    // lưu textView hiển thị từng chữ
    public TextView[] views = new TextView[6];

    /**
     * Holds the field's original movement method. It is swapped for null while digits are typed
     * and put back when the field is empty again.
     */
    public MovementMethod movementMethod;

    // Tham chiếu view
    public View rootView;

    // countdown
    public CountDownTimer countDownTimer;
    // đếm ngược
    public long seconds = 0L;

    // lưu thời gian pause
    public Date startTime;

    // nếu người dùng nhấn nút trở về
    public boolean isBackClicked = false;

    // huỷ bỏ
    private void actionClose(View view) {
        // Xoá signId khỏi bộ nhớ
        activity.getPresenter().setSignId("");
        // gửi kết quả về activity
        Intent intent = new Intent();
        // setResult comes before finish so the caller sees CLOSE set to true, after the signId has
        // been reset to an empty string.
        intent.putExtra(Constants.ActivityAction.CLOSE, true);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    /**
     * A step request from the activity resets the OTP state and returns to thirdPage through
     * goBack.
     */
    @Override
    public void onNextStep() {
        goBack();
    }

    // đếm ngược 2 phút
    public final void countDown(long timeCount) {
        // cập nhật lại giao diện (timeText và resendBtn)
        countDownTimer = new CountDownTimer(timeCount, 1000) {

            // seconds stores milliseconds, which onResume subtracts elapsed time from. For
            // example, 95,000 ms left gives 1 minute and 35 seconds, formatted as "01" and "35".
            @Override
            public void onTick(long millisUntilFinished) {
                // update lại giá trị thời gian (2p => 118s => ...0s)
                seconds = millisUntilFinished;
                long minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60;
                long second = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60;
                String text = getString(R.string.guilai_maxacnhan, (minutes < 10L ? "0" + minutes : String.valueOf(minutes)),
                        (second < 10L ? "0" + second : String.valueOf(second)));
                timeText.setText(text);
                timeText.setVisibility(View.VISIBLE);
                // không cho hiển thị text lên mã otp
                resendText.setVisibility(View.INVISIBLE);
                resendText.setClickable(false);
            }

            @Override
            public void onFinish() {
                // cho phép resend mã otp
                resendText.setVisibility(View.VISIBLE);
                timeText.setVisibility(View.INVISIBLE);
                resendText.setClickable(true);
            }
        };

        // Each tick hides the resend text and shows the time, and onFinish swaps the two back.
        countDownTimer.start();
    }

    /**
     * Called on a confirmed code. The timer is stopped so it no longer updates this fragment after
     * the page switches to fifthPage.
     */
    @Override
    public void showProgress() {
        // dừng đếm ngược
        if (countDownTimer != null) countDownTimer.cancel();
        timeText.setVisibility(View.INVISIBLE);

        showLoadResult(Constants.LoadingType.SUCCESS, nextButton);
        errorText.setVisibility(View.INVISIBLE);

        activity.currentPage = activity.fifthPage;
        activity.showCurrentPage();

    }

    /**
     * Each failure uses one retry. Starting from 3, the first and second failures show the message
     * inline, and the third leaves 0, so the activity switches to tenthPage.
     */
    @Override
    public void showMessage(String message) {
        // giảm số lần nhập xuống
        int retries = activity.getPresenter().getSignRetries() - 1;
        activity.getPresenter().setSignRetries(retries);

        showLoadResult(Constants.LoadingType.ERROR, nextButton);
        // nếu còn cơ hội để nhập mã otp
        if (retries >= 1) {
            // hiện message gửi lên hiện lên
            errorText.setText(message);
            errorText.setVisibility(View.VISIBLE);
        }
        // nếu hết lượt
        else {
            activity.currentPage = activity.tenthPage;
            activity.showCurrentPage();
        }

    }

    /**
     * Unlike showMessage and showNotice, this path uses no retry and only shows a dialog.
     */
    @Override
    public void showWarning(String message) {
        showLoadResult(Constants.LoadingType.ERROR, nextButton);
        showErrorDialog(message);
    }

    /**
     * Counts retries the same way as showMessage but shows the message in a dialog instead of
     * errorText.
     */
    @Override
    public void showNotice(String message) {
        // giảm số lần nhập xuống
        int retries = activity.getPresenter().getSignRetries() - 1;
        activity.getPresenter().setSignRetries(retries);
        showLoadResult(Constants.LoadingType.ERROR, nextButton);
        // nếu còn cơ hội để nhập mã otp
        if (retries >= 1) {
            showErrorDialog(message);
        }
        // nếu hết lượt
        else {
            activity.currentPage = activity.tenthPage;
            activity.showCurrentPage();
        }
    }

    /**
     * After a resend, the user is told it succeeded and a fresh 120,000 ms countdown starts, which
     * keeps the resend link hidden for two minutes.
     */
    @Override
    public void hideProgress() {
        showLoadResult(Constants.LoadingType.SUCCESS, nextButton);
        Toast.makeText(getContext(), R.string.guilai_otp_thanhcong, Toast.LENGTH_SHORT).show();
        // đếm ngược 2 phút sau mới cho phép gửi lại
        countDown(120000L);
    }

    /**
     * findViews fills the fields, bindViews copies them into views, and resetOtpInput clears them.
     * Changing this order would reach null views.
     */
    @Override
    public void setupViews() {
        findViews();
        // Init
        activity = (EcontractHopDongActivity) getActivity();
        // binding views
        bindViews();
        // Must be saved before the first typed character sets the movement method to null.
        movementMethod = otpEditText.getMovementMethod();
        resetOtpInput();
        otpEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // i is the new length. count == 1 means one character was added, and it is copied into
            // box i-1. Any other change shows a bullet in boxes 0 to i-1 and clears the rest. An
            // empty input falls to the outer else and clears box 0. A length over 6 indexes past
            // the array; the exception is caught and only sets an error on the field.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    int i = s.length();
                    if (i > 0 && i <= views.length) {
                        // nếu là nhập thêm một ký tự
                        if (count == 1) {
                            views[i - 1].setText(String.valueOf(s.charAt(i - 1)));
                        }
                        // Xoá dữ liệu pass cũ
                        else {
                            for (int k = 0; k < views.length; k++) {
                                views[k].setText(k < i ? getString(R.string.bullet) : "");
                            }
                        }
                    } else {
                        // Xoá dữ liệu pass cũ
                        views[i].setText("");
                    }
                } catch (Exception e) {
                    otpEditText.setError("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This runs after onTextChanged for the same edit, so a digit just copied into a
                // box is replaced by a bullet. For example, typing a third character makes box 2
                // show the digit and then a bullet. Lengths 1 to 5 also hide the cursor and
                // errorText, and length 0 restores the cursor and the saved movement method.
                if (s.length() == 0) {
                    otpEditText.setCursorVisible(true);
                    otpEditText.setMovementMethod(movementMethod);
                } else if (s.length() == 1) {
                    errorText.setVisibility(View.INVISIBLE);
                    otpEditText.setCursorVisible(false);
                    otpEditText.setMovementMethod(null);
                    passDigit1.setText(getString(R.string.bullet));

                } else if (s.length() == 2) {
                    errorText.setVisibility(View.INVISIBLE);
                    otpEditText.setCursorVisible(false);
                    otpEditText.setMovementMethod(null);
                    passDigit2.setText(getString(R.string.bullet));
                } else if (s.length() == 3) {
                    errorText.setVisibility(View.INVISIBLE);
                    otpEditText.setCursorVisible(false);
                    otpEditText.setMovementMethod(null);
                    passDigit3.setText(getString(R.string.bullet));
                } else if (s.length() == 4) {
                    errorText.setVisibility(View.INVISIBLE);
                    otpEditText.setCursorVisible(false);
                    otpEditText.setMovementMethod(null);
                    passDigit4.setText(getString(R.string.bullet));
                } else if (s.length() == 5) {
                    errorText.setVisibility(View.INVISIBLE);
                    otpEditText.setCursorVisible(false);
                    otpEditText.setMovementMethod(null);
                    passDigit5.setText(getString(R.string.bullet));
                } else if (s.length() == 6) {
                    errorText.setVisibility(View.INVISIBLE);
                    String code = otpEditText.getText().toString().trim();
                    passDigit6.setText(getString(R.string.bullet));
                    // A code made of six whitespace characters trims to empty and only sets an
                    // error on the field without submitting.
                    if (code.isEmpty()) {
                        otpEditText.setError("");
                        return;
                    }
                    // Typing the sixth character submits the code without pressing Next.
                    submitOtp();
                }
            }
        });
    }

    /**
     * Resets the retries to 3 and clears startTime so the next onResume starts a full two-minute
     * countdown. isBackClicked stops onStop from stamping a new startTime when the page switches
     * to thirdPage.
     */
    public final void goBack() {
        if (activity != null) {
            // Đặt lại signRetries về mặt định
            isBackClicked = true;
            activity.getPresenter().setSignRetries(3);
            startTime = null;
            resetOtpInput();
            activity.currentPage = activity.thirdPage;
            activity.showCurrentPage();
        }
    }

    // binding dữ liệu vào mảng view
    public final void bindViews() {
        views[0] = passDigit1;
        views[1] = passDigit2;
        views[2] = passDigit3;
        views[3] = passDigit4;
        views[4] = passDigit5;
        views[5] = passDigit6;
    }

    /**
     * The retry count is checked before the length. With no retries left, the timer stops and the
     * activity goes to tenthPage even when a full code was typed.
     */
    public final void submitOtp() {
        if (activity.getPresenter().getSignRetries() >= 1) {
            if (otpEditText.getEditableText().toString().length() == 6) {
                if (activity != null) {
                    errorText.setVisibility(View.INVISIBLE);
                    showLoadMessage(getString(R.string.dang_tai_du_lieu), nextButton);
                    activity.getPresenter().confirmOtp(otpEditText.getEditableText().toString());
                } else {
                    errorText.setText(R.string.co_loi_xacnhan_otp);
                    errorText.setVisibility(View.VISIBLE);
                }
            } else {
                errorText.setText(R.string.ban_chuanhap_otp);
                errorText.setVisibility(View.VISIBLE);
            }
        } else {
            // dừng đếm ngược
            if (countDownTimer != null) countDownTimer.cancel();
            timeText.setVisibility(View.INVISIBLE);
            activity.currentPage = activity.tenthPage;
            activity.showCurrentPage();
        }
    }

    /**
     * Clearing the EditText also triggers the text watcher. With length 0, box 0 is cleared and
     * the cursor and movement method are restored.
     */
    public final void resetOtpInput() {
        errorText.setVisibility(View.INVISIBLE);
        // xoá otp input
        passDigit1.setText("");
        passDigit2.setText("");
        passDigit3.setText("");
        passDigit4.setText("");
        passDigit5.setText("");
        passDigit6.setText("");
        otpEditText.setText("");
    }

    /**
     * The close icon opens the same confirmation dialog as the contract screen. Agree dismisses it
     * and then runs actionClose.
     */
    @Override
    public void onClick(View view) {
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
        }else if(view.getId() == R.id.btnNext) {
            // Pressing Next follows the same checks as the automatic submit on the sixth
            // character.
            submitOtp();
        }else if(view.getId() == R.id.tvGuiLaiOTP) {
            // Reachable only when resendText is clickable, which is after a countdown finishes.
            showLoadMessage(getString(R.string.dang_tai_du_lieu), nextButton);
            activity.getPresenter().sendOtp();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_econtract_otp, container, false);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // For example, stopping with seconds at 90,000 ms and resuming 30,000 ms later restarts
        // the countdown at 60,000 ms. After 100,000 ms away the value is negative, so the resend
        // link is shown instead.
        if (startTime != null) {
            // Tính toán lại thời gian còn lại nếu khác null
            long different = 0;
            Date endTime = Calendar.getInstance().getTime();
            different = endTime.getTime() - startTime.getTime();
            seconds -= different;
            // nếu còn lại > 0 thì countdown
            if (seconds > 0)
                countDown(seconds);
            else {
                resendText.setVisibility(View.VISIBLE);
                timeText.setVisibility(View.INVISIBLE);
                resendText.setClickable(true);
            }
        } else {
            // đếm ngược 2 phút sau lần đầu onCreate
            countDown(120000L);
            // A fresh start clears the back flag so the next onStop records startTime again.
            isBackClicked = false;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The timer is cancelled so it does not tick while stopped. The stored startTime lets
        // onResume work out the time spent away.
        if (countDownTimer != null) countDownTimer.cancel();
        if (!isBackClicked)
            startTime = Calendar.getInstance().getTime();
    }

    // khởi tạo các view
    public final void findViews() {
        // Wires ivBack, ivClose, nextButton and resendText to onClick. The content text includes
        // the phone number read from the local input data.
        TextView tvTitle = rootView.findViewById(R.id.tvTitle);
        ImageView ivBack = rootView.findViewById(R.id.ivBack);
        ImageView ivClose = rootView.findViewById(R.id.ivClose);
        TextView tvContent = rootView.findViewById(R.id.tvContent);
        resendText = rootView.findViewById(R.id.tvGuiLaiOTP);
        errorText = rootView.findViewById(R.id.tvError);
        timeText = rootView.findViewById(R.id.tvTimeOtp);
        otpEditText = rootView.findViewById(R.id.otp_edittext);
        nextButton = rootView.findViewById(R.id.btnNext);

        passDigit1 = rootView.findViewById(R.id.tvPass1);
        passDigit2 = rootView.findViewById(R.id.tvPass2);
        passDigit3 = rootView.findViewById(R.id.tvPass3);
        passDigit4 = rootView.findViewById(R.id.tvPass4);
        passDigit5 = rootView.findViewById(R.id.tvPass5);
        passDigit6 = rootView.findViewById(R.id.tvPass6);

        ivBack.setOnClickListener(this);
        ivClose.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        resendText.setOnClickListener(this);

        // The back and close icons are made visible here, while the limit screen hides them.
        tvTitle.setText(getString(R.string.title_nhapma_otp));
        ivBack.setVisibility(View.VISIBLE);
        ivClose.setVisibility(View.VISIBLE);

        // đặt nội dung kèm số điện thoại
        tvContent.setText(getString(R.string.nhapma_xacthuc_densdt, InputDataLocalDataSource.getInstance(getContext()).getInputData().getInput().getSoDienThoai()));
    }

}
