/*
 * Pairs a status icon with a text line and switches both together between three looks: active
 * shows the ok icon, deactive the warning icon and error the error icon. Each look uses either a
 * default text color or a color resource id passed in. setState picks among the no-argument
 * variants from a TextState. Its two-argument form sets the text first, so content and look change
 * in one call.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget;

import android.content.Context;
import android.text.method.MovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class UIV3TextViewCheck extends RelativeLayout {

    private UIV3TextView textContent;
    private ImageView imageView;

    /**
     * States understood by setState; each maps to one of the no-argument set methods.
     */
    public enum TextState {
        ACTIVE,
        DEACTIVE,
        ERROR
    }

    public UIV3TextViewCheck(Context context) {
        super(context);
        init();
    }

    public UIV3TextViewCheck(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UIV3TextViewCheck(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.uiv3_layout_textview_check, this);
        textContent = view.findViewById(R.id.text_content);
        imageView = view.findViewById(R.id.image_check);
    }

    public void setActive() {
        imageView.setImageResource(R.drawable.ic_verify_password_ok);
        textContent.setTextColor(getContext().getResources().getColor(R.color.sematic_success_700));
    }

    /**
     * color is a color resource id, resolved through the resources; the icon is the same as in
     * setActive().
     */
    public void setActive(int color) {
        imageView.setImageResource(R.drawable.ic_verify_password_ok);
        textContent.setTextColor(getContext().getResources().getColor(color));
    }

    public void setDeActive() {
        imageView.setImageResource(R.drawable.icon_verify_pass_warning);
        textContent.setTextColor(getContext().getResources().getColor(R.color.neural_500));
    }

    public void setDeActive(int color) {
        imageView.setImageResource(R.drawable.icon_verify_pass_warning);
        textContent.setTextColor(getContext().getResources().getColor(color));
    }

    public void setError() {
        imageView.setImageResource(R.drawable.icon_veryfy_password_error);
        textContent.setTextColor(getContext().getResources().getColor(R.color.sematic_error_500));
    }

    public void setError(int color) {
        imageView.setImageResource(R.drawable.icon_veryfy_password_error);
        textContent.setTextColor(getContext().getResources().getColor(color));
    }

    /**
     * Passed to the inner text, for example to make links inside the message respond to taps.
     */
    public void setMovementMethod(MovementMethod movementMethod) {
        textContent.setMovementMethod(movementMethod);
    }

    /**
     * A null state throws NullPointerException from the switch. Every enum value is handled, so no
     * non-null state leaves the view unchanged.
     */
    public void setState(TextState state) {
        switch (state) {
            case ACTIVE:
                setActive();
                break;
            case DEACTIVE:
                setDeActive();
                break;
            case ERROR:
                setError();
                break;
        }
    }

    /**
     * Sets the text before the look; the state methods change only the icon and color, never the
     * text.
     */
    public void setState(TextState state, String content) {
        textContent.setText(content);
        switch (state) {
            case ACTIVE:
                setActive();
                break;
            case DEACTIVE:
                setDeActive();
                break;
            case ERROR:
                setError();
                break;
        }
    }

    public void setText(String content) {
        textContent.setText(content);
    }
}
