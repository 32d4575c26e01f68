/*
 * Shows a message dialog that back press and outside taps can't close, with Cancel and OK buttons
 * or, in notice mode, only an OK button relabeled with the tv_dong string. Callers set the text,
 * the notice flag and the listener. initView wires the buttons and applies those values, and
 * customDialog sizes the window. Cancel dismisses the dialog, while OK only calls the listener.
 */
package com.ralrivo.myvinaphone.activities.common.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.common.customviews.WidthHeightScreen;
import com.ralrivo.myvinaphone.databinding.GameDialogBinding;

import java.util.Objects;

public class GameDialog extends BaseDialog {
    private IClickButtonListener listener;
    /**
     * Created only in beforeSetContentView; the other overrides dereference it, so that hook must
     * run before them.
     */
    private GameDialogBinding binding;
    private String textNoti = "";
    private boolean isOnlyNoti = false;

    public void setListener(IClickButtonListener listener) {
        this.listener = listener;
    }

    public GameDialog(Context context) {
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
        // Reads textNoti and isOnlyNoti at this point, so their setters only have an effect if
        // called before initView.
        setLayoutView();
    }

    private void setLayoutView() {
        binding.tvDescription.setText(textNoti);
        if (isOnlyNoti) {
            binding.btnCancel.setVisibility(View.GONE);
            binding.btnOk.setText(getContext().getResources().getString(R.string.tv_dong));
        }
    }

    private void setOnClickListener() {
        binding.btnCancel.setOnClickListener(view -> dismiss());
        // Throws NullPointerException on tap if setListener was never called; the dialog is not
        // dismissed here.
        binding.btnOk.setOnClickListener(view -> listener.onClick());
    }

    @Override
    public void customDialog() {
        Window window = this.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(R.drawable.corner_dialog);
            // Example: on a 1080-pixel-wide screen, (int)(1080 * 0.85) gives 918 pixels. Any
            // exception, including requireNonNull on a null context, is printed and the layout is
            // left unset.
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
        binding = GameDialogBinding.inflate(getLayoutInflater());
    }

    public interface IClickButtonListener {
        void onClick();
    }

    public void setTextNoti(String textNoti) {
        this.textNoti = textNoti;
    }

    public void setOnlyNoti(boolean onlyNoti) {
        isOnlyNoti = onlyNoti;
    }
}
