/*
 * Shows one password-rule line: an icon beside a text, drawn in one of three looks, each pairing a
 * fixed drawable with a text colour. The layout is inflated into this RelativeLayout by init,
 * which every constructor calls, so the two child fields are set before any other method runs. The
 * setState overloads map a TextState to the matching look and can replace the text first. The int
 * overloads take a colour resource ID, not a colour value, and resolve it through the context's
 * resources.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget;

import android.content.Context;
import android.text.SpannableString;
import android.text.method.MovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class UIV3TextViewCheckPassWord extends RelativeLayout {

    private UIV3TextView textContent;
    private ImageView imageView;

    public UIV3TextViewCheckPassWord(Context context)
    {
        super(context);
        init();
    }

    public UIV3TextViewCheckPassWord(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    public UIV3TextViewCheckPassWord(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Inflating with this view as the non-null root attaches the layout and returns this view, so
     * findViewById searches the inflated children. Every setter dereferences the two fields, so
     * this must run before any of them.
     */
    public void init(){
        View viewRoot = LayoutInflater.from(getContext()).inflate(R.layout.uiv3_layout_textview_new_password_check, this);
        textContent = viewRoot.findViewById(R.id.text_content);
        imageView = viewRoot.findViewById(R.id.image_check);
    }

    public void setActive(){
        imageView.setImageResource(R.drawable.ic_verify_password_ok);
        textContent.setTextColor(getContext().getResources().getColor(R.color.sematic_success_700));
    }
    /**
     * res is a colour resource ID such as R.color.sematic_success_700. Only the text colour
     * differs from setActive(); the ic_verify_password_ok icon is the same.
     */
    public void setActive(int res){
        imageView.setImageResource(R.drawable.ic_verify_password_ok);
        textContent.setTextColor(getContext().getResources().getColor(res));
    }

    public void setDeActive(){
        imageView.setImageResource(R.drawable.icon_verify_pass_warning);
        textContent.setTextColor(getContext().getResources().getColor(R.color.neural_500));
    }

    public void setDeActive(int res){
        imageView.setImageResource(R.drawable.icon_verify_pass_warning);
        textContent.setTextColor(getContext().getResources().getColor(res));
    }

    public void setError(){
        imageView.setImageResource(R.drawable.icon_veryfy_password_error);
        textContent.setTextColor(getContext().getResources().getColor(R.color.sematic_error_500));
    }

    public void setError(int res){
        imageView.setImageResource(R.drawable.icon_veryfy_password_error);
        textContent.setTextColor(getContext().getResources().getColor(res));
    }


    /**
     * Lets the text react to touches on its spans. For example, a LinkMovementMethod makes
     * ClickableSpans in a SpannableString passed to setState respond to taps.
     */
    public void setMovementMethod(MovementMethod movementMethod){
        textContent.setMovementMethod(movementMethod);
    }

    /**
     * Changes only the icon and colour and keeps the current text. A null state throws
     * NullPointerException at the switch.
     */
    public void setState(TextState textState){
        switch (textState){
            case ERROR:{
                setError();
                break;
            }
            case ACTIVE:{
                setActive();
                break;
            }
            case DEACTIVE:{
                setDeActive();
                break;
            }
        }
    }

    public void setState(TextState textState, String content){
        // The text is set before the look, so text and colour change in the same call.
        textContent.setText(content);
        switch (textState){
            case ERROR:{
                setError();
                break;
            }
            case ACTIVE:{
                setActive();
                break;
            }
            case DEACTIVE:{
                setDeActive();
                break;
            }
        }
    }

    /**
     * Works like the String overload but keeps the spans of the SpannableString, such as clickable
     * or coloured parts.
     */
    public void setState(TextState textState, SpannableString content){
        textContent.setText(content);
        switch (textState){
            case ERROR:{
                setError();
                break;
            }
            case ACTIVE:{
                setActive();
                break;
            }
            case DEACTIVE:{
                setDeActive();
                break;
            }
        }
    }

    /**
     * The one res colour is used for whichever state is chosen. For example, setState(ERROR, text,
     * R.color.neural_500) shows the icon_veryfy_password_error icon with neural_500 text.
     */
    public void setState(TextState textState, String content, int res){
        textContent.setText(content);
        switch (textState){
            case ERROR:{
                setError(res);
                break;
            }
            case ACTIVE:{
                setActive(res);
                break;
            }
            case DEACTIVE:{
                setDeActive(res);
                break;
            }
        }
    }
    /**
     * Replaces the text without touching the icon or colour.
     */
    public void setText(String content){
        textContent.setText(content);
    }

    /**
     * ACTIVE maps to ic_verify_password_ok with sematic_success_700. DEACTIVE maps to
     * icon_verify_pass_warning with neural_500. ERROR maps to icon_veryfy_password_error with
     * sematic_error_500.
     */
    public enum  TextState{
        ACTIVE, DEACTIVE, ERROR
    }
}
