/*
 * Shows one message with a close button, at 85% of the screen width; touching outside does not
 * dismiss it.
 */
package com.ralrivo.myvinaphone.activities.common.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.common.customviews.WidthHeightScreen;
import com.ralrivo.myvinaphone.databinding.GameRouletteDialogBinding;

import java.util.Objects;

/**
 * Result of a roulette spin (GameRouletteFragment.showDialog): shows the text set by setTextNoti
 * before show; the close button dismisses it.
 */
public class GameRouletteDialog extends BaseDialog {
    private GameRouletteDialogBinding binding;
    private String textNoti = "";

    public GameRouletteDialog(Context context) {
        super(context);
    }

    @Override
    public View getLayoutView() {
        // binding is only created in beforeSetContentView, which BaseDialog.onCreate runs first,
        // so this must not be called before onCreate.
        return binding.getRoot();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        setCanceledOnTouchOutside(false);
        // textNoti is read once here, during onCreate, so setTextNoti only has an effect when
        // called before the first show; without it the text is empty.
        binding.tvDescription.setText(textNoti);
        binding.btnClose.setOnClickListener(view -> dismiss());
    }

    @Override
    public void customDialog() {
        Window window = this.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(R.drawable.corner_dialog);
            try {
                // For example, a 1080 px wide screen gives a 918 px dialog. If reading the width
                // throws, the exception is printed and the window keeps its default size.
                window.setLayout((int) (WidthHeightScreen.getScreenWidthInPixels(Objects.requireNonNull(getContext())) * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void beforeSetContentView() {
        binding = GameRouletteDialogBinding.inflate(getLayoutInflater());
    }

    public void setTextNoti(String textNoti) {
        this.textNoti = textNoti;
    }
}
