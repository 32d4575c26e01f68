/*
 * Shows a dialog that back press and outside taps can't close, with the etOtp text field and
 * Cancel and OK buttons. The binding is created in beforeSetContentView and used by the other
 * overrides. initView wires the buttons, and customDialog sizes the window to 85% of the screen
 * width. Cancel dismisses the dialog, while OK passes the field's current text to the listener
 * without checking it or dismissing.
 */
package com.ralrivo.myvinaphone.activities.common.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.common.customviews.WidthHeightScreen;
import com.ralrivo.myvinaphone.databinding.OtpDialogBinding;

import java.util.Objects;

public class OtpDialog extends BaseDialog{

    private IClickButtonListener listener;
    private OtpDialogBinding binding;

    public void setListener(IClickButtonListener listener) {
        this.listener = listener;
    }

    public OtpDialog(Context context) {
        super(context);
    }

    @Override
    public View getLayoutView() {
        return binding.getRoot();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        setOnClickListener();
    }

    private void setOnClickListener(){
        binding.btnCancel.setOnClickListener(view -> dismiss());
        // Sends the raw text, which may be empty, and throws NullPointerException on tap if
        // setListener was never called.
        binding.btnOk.setOnClickListener(view -> listener.onClick(binding.etOtp.getText().toString()));
    }

    @Override
    public void customDialog() {
        Window window = this.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(R.drawable.corner_dialog);
            // Same sizing as GameDialog: a 720-pixel-wide screen gives 612 pixels.
            try {
                // 85% of the screen width, height wraps content
                window.setLayout((int) (WidthHeightScreen.getScreenWidthInPixels(Objects.requireNonNull(getContext())) * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void beforeSetContentView() {
        binding = OtpDialogBinding.inflate(getLayoutInflater());
    }

    public interface IClickButtonListener {
        void onClick(String otp);
    }
}
