/*
 * A notification bell with a number badge, inflated from its own layout. setNoti shows the count
 * in the badge, or hides the badge for zero and below. setImageViewDark tints the icon dark and
 * makes a tap on it clear the recent count, refresh the launcher badge and open
 * NotificationActivity.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.notification.NotificationActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.NotificationUtils;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class UIV3Notification extends RelativeLayout {
    private TextView textView;
    private ImageView imageView;
    private RelativeLayout textContainer;
    public UIV3Notification(Context context) {
        super(context);
        init();
    }
    public UIV3Notification(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    public UIV3Notification(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
    public void init(){
        LayoutInflater.from(getContext()).inflate(R.layout.uiv3_notification,this);
        textView = (TextView)findViewById(R.id.text);
        imageView = (ImageView)findViewById(R.id.image);
        textContainer = (RelativeLayout)findViewById(R.id.text_container);
    }

    public void setImageViewDark()
    {
        imageView.setColorFilter(ContextCompat.getColor(getContext(), R.color.neural_900), PorterDuff.Mode.MULTIPLY);
        // The listener sits on the icon only, so taps that land on it go here and not to a
        // listener set on the whole view through setNotiClick.
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The shared recent count is zeroed before setLauncherBadge runs, so the badge is
                // refreshed after the reset.
                NotificationUtils.getInstance(getContext()).getRecentCount().set(0);
                NotificationUtils.getInstance(getContext()).setLauncherBadge(getContext());

                Intent intent = new Intent(getContext(), NotificationActivity.class);
                 getContext().startActivity(intent);
            }
        });
    }
    public void setNoti(int number){
        // Zero or any negative count hides both the text and its container: 7 shows "7", while 0
        // or -1 shows no badge.
        if(number<=0){
            textView.setVisibility(GONE);
            textContainer.setVisibility(GONE);
        }
        else {
            textView.setText(number+"");
            textView.setVisibility(VISIBLE);
            textContainer.setVisibility(VISIBLE);
        }
    }
    public void setNotiClick(OnClickListener l){
        setOnClickListener(l);
    }


}
