/*
 * Home screen showing the logged-in profile from the auth SessionManager. The name and phone are
 * set, or hidden when null or empty, and the avatar is loaded by Glide or replaced by a bundled
 * drawable. It registers itself as the click listener on four buttons. Back closes the whole task
 * affinity instead of returning to earlier screens.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.main;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;

import de.hdodenhof.circleimageview.CircleImageView;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class MainActivity extends BaseActivity implements View.OnClickListener {

    private Button mProgramService;
    private Button mBusService;
    private Button mFlightService;
    private Button mLogOut;
    private TextView mPhoneNumber;
    private TextView mUsername;
    private CircleImageView mAvatar;

    @Override
    public void onBackPressed() {
        // finishAffinity finishes this activity and every activity below it in the task that
        // shares its affinity.
        finishAffinity();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);

        mPhoneNumber = findViewById(R.id.phoneNumber);
        mUsername = findViewById(R.id.username);
        mAvatar = findViewById(R.id.avatar);

        mPhoneNumber = findViewById(R.id.phoneNumber);
        mUsername = findViewById(R.id.username);
        mAvatar = findViewById(R.id.avatar);

        String name = SessionManager.getInstance(this).getUsername();
        if (name != null && !name.equals("")) {
            mUsername.setText(name);
        } else {
            // GONE rather than empty text, so the view takes no space in the layout.
            mUsername.setVisibility(View.GONE);
        }

        String phone = SessionManager.getInstance(this).getPhoneNumber();
        if (phone != null && !phone.equals("")) {
            mPhoneNumber.setText(phone);
        } else {
            mPhoneNumber.setVisibility(View.GONE);
        }

        String avatar = SessionManager.getInstance(this).getAvatarUrl();
        if (avatar != null && !avatar.equals("")) {
            // Glide loads the URL asynchronously and sets the image on the circle view once it is
            // fetched.
            Glide.with(this).load(avatar).into(mAvatar);
        } else {
            mAvatar.setImageDrawable(getResources().getDrawable(R.drawable.uiv3_avatar));
        }

        // Each of the four buttons routes its clicks to onClick below.
        mProgramService = findViewById(R.id.programService);
        mProgramService.setOnClickListener(this);

        mBusService = findViewById(R.id.busService);
        mBusService.setOnClickListener(this);

        mFlightService = findViewById(R.id.flightService);
        mFlightService.setOnClickListener(this);

        mLogOut = findViewById(R.id.logout);
        mLogOut.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View view) {

    }
}
