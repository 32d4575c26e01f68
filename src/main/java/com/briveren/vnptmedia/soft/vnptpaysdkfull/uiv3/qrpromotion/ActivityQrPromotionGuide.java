/*
 * Shows a static full-screen guide made of five drawable images, each loaded by Glide into its own
 * ImageView. The back icon calls onBackPressed, so back behaviour comes from the inherited
 * implementation.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.qrpromotion;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class ActivityQrPromotionGuide extends BaseActivity {
    @Override
    public boolean isSetFlag() {
        return true;
    }


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utility.setFullScreenActivityMode(this);
        setContentView(R.layout.activity_qr_promotion_guide);
        // Lookup and listener are chained directly because the view is not needed anywhere else.
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        ImageView imageView1 = findViewById(R.id.iv1);
        // fitCenter scales each image to fit inside its view while keeping its aspect ratio, so
        // the whole picture stays visible.
        Glide.with(this).load(R.drawable.bkg_lixi_qr_guide_21).fitCenter().into(imageView1);
        ImageView imageView2 = findViewById(R.id.iv2);
        Glide.with(this).load(R.drawable.bkg_lixi_qr_guide_22).fitCenter().into(imageView2);
        ImageView imageView3 = findViewById(R.id.iv3);
        Glide.with(this).load(R.drawable.bkg_lixi_qr_guide_23).fitCenter().into(imageView3);
        ImageView imageView4 = findViewById(R.id.iv4);
        Glide.with(this).load(R.drawable.bkg_lixi_qr_guide_24).fitCenter().into(imageView4);
        ImageView imageView5 = findViewById(R.id.iv5);
        Glide.with(this).load(R.drawable.bkg_lixi_qr_guide_25).fitCenter().into(imageView5);
    }
}
