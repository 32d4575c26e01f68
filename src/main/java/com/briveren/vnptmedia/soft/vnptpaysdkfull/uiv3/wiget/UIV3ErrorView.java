/*
 * A result row that shows a message with a failure icon, or a success message with a success color
 * and icon after setSuccess.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class UIV3ErrorView extends LinearLayout {
    private UIV3TextView reason ;
    private ImageView ivFail;
    public UIV3ErrorView(Context context) {
        super(context);
        init();
    }
    private void  init(){
        View v= LayoutInflater.from(getContext()).inflate(R.layout.view_error_result,this);
        reason= v.findViewById(R.id.tvReason);
        ivFail= v.findViewById(R.id.ivFail);
    }
    /**
     * Changes only the text; the color and icon stay as they were last set, so after setSuccess
     * they keep the success look.
     */
    public void setReason(String res){
        reason.setText(res);
    }
    public void setSuccess(String res){
        reason.setText(res);
        reason.setTextColor(ContextCompat.getColor(getContext(),R.color.sematic_success_700));
        ivFail.setImageResource(R.drawable.ic_verify_password_ok);

    }
}
