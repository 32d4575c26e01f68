/*
 * Builds the signed-out home header from a layout with a continue button, a dark-tinted
 * notification bell that starts hidden, and a back image. Callers attach their own click handlers
 * for the back image and the button, and can pass an unread count to the bell. Every constructor
 * runs init, so these setters work on any instance.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class UIV3HomeSignOut extends RelativeLayout {
    private UIV3Button uiv3Button;
    private UIV3Notification uiv3Notification;
    private ImageView imageBack;
    public UIV3HomeSignOut(Context context) {
        super(context);
        init();
    }
    public UIV3HomeSignOut(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    public UIV3HomeSignOut(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
    public void init(){

        View view = LayoutInflater.from(getContext()).inflate(R.layout.uiv3_home_signed_out,this);
        uiv3Button = view.findViewById(R.id.button_continue);
        uiv3Button.setButtonStateSuperApp(true,true);
        uiv3Notification = findViewById(R.id.notification);
        uiv3Notification.setImageViewDark();
        // The bell is hidden here and nothing in this class shows it again, so
        // setNotificationNumber only updates its badge state.
        uiv3Notification.setVisibility(GONE);
        imageBack = view.findViewById(R.id.image_back);
    }
    public void setBackClick(OnClickListener l){
        imageBack.setOnClickListener(l);
    }
    public void setNotificationNumber(int notificationNumber){
        uiv3Notification.setNoti(notificationNumber);
    }
    public void setSignOutClick(OnClickListener l){
        uiv3Button.setOnClickListener(l);
    }
}
